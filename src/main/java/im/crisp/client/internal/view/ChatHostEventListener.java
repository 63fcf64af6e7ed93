/*
 * Relays session events from SessionManager to ChatHostFragment on the main thread. Most callbacks
 * that affect the screen post a private handler through AppExecutors.postToMain, and the handler
 * checks FragmentUtils.isActive(host) again when it runs, because the fragment can leave between
 * the post and the run. Callbacks with empty bodies cause no change to the host. The fragment adds
 * this listener in onResume and removes it in onPause, so events reach it only while the fragment
 * is resumed.
 */
package im.crisp.client.internal.view;

import android.app.Activity;

import androidx.annotation.Nullable;

import im.crisp.client.external.ChatActivity;
import im.crisp.client.external.Crisp;
import im.crisp.client.internal.channel.Channels;
import im.crisp.client.internal.content.ContentEvent;
import im.crisp.client.internal.content.MediaContent;
import im.crisp.client.internal.conversation.ConversationEvent;
import im.crisp.client.internal.data.ChatMessage;
import im.crisp.client.internal.data.SessionState;
import im.crisp.client.internal.error.RetryableException;
import im.crisp.client.internal.helpdesk.HelpdeskArticle;
import im.crisp.client.internal.helpdesk.HelpdeskCategory;
import im.crisp.client.internal.helpdesk.HelpdeskSearch;
import im.crisp.client.internal.helpdesk.HelpdeskSection;
import im.crisp.client.internal.network.events.inbound.SessionJoinedEvent;
import im.crisp.client.internal.network.events.inbound.SettingsEvent;
import im.crisp.client.internal.permission.AppExecutors;
import im.crisp.client.internal.permission.FragmentUtils;
import im.crisp.client.internal.session.SessionManager;

import java.util.List;

class ChatHostEventListener implements SessionManager.Listener {

    /**
     * The one fragment that every handler drives, set once by the constructor.
     */
    final ChatHostFragment host;

    public ChatHostEventListener(ChatHostFragment fragment) {
        host = fragment;
    }

    /**
     * The cast holds because onError posts this only for a RetryableException. Its retry action
     * becomes the click handler of the failed state's retry button.
     */
    private void showChatError(Throwable exception) {
        if (FragmentUtils.isActive(host)) {
            host.showErrorState(((RetryableException) exception).getRetryAction());
        }
    }

    /**
     * Switches to the loaded state before anything else. If the joined session reports the
     * feedback as dismissed, the feedback overlay is removed. updateNotificationState then saves
     * the notification settings and may send a push token.
     */
    private void handleSessionJoined(SessionJoinedEvent event) {
        if (FragmentUtils.isActive(host)) {
            host.showLoadedState();
            if (event.getSession().isFeedbackDismissed()) {
                host.clearFeedback();
            }
            host.updateNotificationState();
        }
    }

    private void handleChannelsLoaded(List<Channels.Channel> channels) {
        if (FragmentUtils.isActive(host)) {
            host.showChannels(channels);
        }
    }

    /**
     * Runs on chat ready, and on API 33 and above asks for the notification permission.
     */
    private void onChatStarted() {
        if (FragmentUtils.isActive(host)) {
            host.requestNotificationPermission();
        }
    }

    private void handleChannelsClear() {
        if (FragmentUtils.isActive(host)) {
            host.clearChannels();
        }
    }

    private void openHelpdeskWith(HelpdeskArticle.Target params) {
        if (FragmentUtils.isActive(host)) {
            host.openHelpdesk(params);
        }
    }

    private void handleConversationEvent() {
        if (FragmentUtils.isActive(host)) {
            host.showChat(true);
        }
    }

    /**
     * A null title together with the game URL makes applyChatState open the game instead of a
     * page.
     */
    private void openChatWith(@Nullable String pageTitle, String pageUrl) {
        if (FragmentUtils.isActive(host)) {
            host.openChat(pageTitle, pageUrl);
        }
    }

    /**
     * showChat(true) starts a new conversation and sets the header to chat mode, whatever the chat
     * was showing before.
     */
    private void onChatReset() {
        if (FragmentUtils.isActive(host)) {
            host.showChat(true);
        }
    }

    private void handleMediaClear() {
        if (FragmentUtils.isActive(host)) {
            host.clearMedia();
        }
    }

    /**
     * Calls the host directly, and showGallery does its own active and saved-state checks.
     */
    private void showGalleryFor(MediaContent messageData) {
        host.showGallery(messageData);
    }

    private void handleThemeChanged() {
        if (FragmentUtils.isActive(host)) {
            host.applyActivityTheme();
        }
    }

    /**
     * Makes the same host call as handleMediaClear: the media overlay is removed if present,
     * otherwise its placeholder is hidden.
     */
    private void handleMediaReset() {
        if (FragmentUtils.isActive(host)) {
            host.clearMedia();
        }
    }

    private void onGameRequested() {
        if (FragmentUtils.isActive(host)) {
            host.openGame();
        }
    }

    private void onHelpdeskRequested() {
        if (FragmentUtils.isActive(host)) {
            host.showHelpdesk(true);
        }
    }

    private void handleFeedbackToggle() {
        if (FragmentUtils.isActive(host)) {
            host.toggleFeedback();
        }
    }

    private void handleMediaToggle() {
        if (FragmentUtils.isActive(host)) {
            host.toggleMedia();
        }
    }

    @Override
    public void onConnected() {

    }

    @Override
    public void onMessageAdded(ChatMessage data) {

    }

    @Override
    public void onSessionStateChanged(SessionState.Change data) {

    }

    @Override
    public void onMessageReceived(ChatMessage data) {

    }

    @Override
    public void onHelpdeskCategory(HelpdeskCategory data) {

    }

    @Override
    public void onHelpdeskArticle(HelpdeskArticle data) {

    }

    @Override
    public void onGameOpen() {
        // The game request is passed on as openGame, which opens the chat with the game URL and no
        // title.
        AppExecutors.postToMain(this::onGameRequested);
    }

    @Override
    public void onHelpdeskSection(HelpdeskSection data) {

    }

    @Override
    public void onMessageRemoved(ChatMessage data) {

    }

    @Override
    public void onHelpdeskSearch(HelpdeskSearch data) {

    }

    @Override
    public void onMessagesRead(List<Long> data) {

    }

    @Override
    public void onSettingsUpdated(SettingsEvent event) {
        // The event payload is not passed on, so any settings update resets the chat into a new
        // conversation.
        AppExecutors.postToMain(this::onChatReset);
    }

    @Override
    public void onSessionJoined(SessionJoinedEvent event) {
        AppExecutors.postToMain(() -> handleSessionJoined(event));
    }

    @Override
    public void onThemeChanged(boolean client) {
        // The client flag is not passed on. The host reapplies the theme, which recreates a
        // ChatActivity when its theme hash has changed.
        AppExecutors.postToMain(this::handleThemeChanged);
    }

    @Override
    public void onConversationEvent(ConversationEvent data) {
        AppExecutors.postToMain(this::handleConversationEvent);
    }

    @Override
    public void onContentEvent(ContentEvent data) {
        // Any content event brings the helpdesk forward at its root.
        AppExecutors.postToMain(this::onHelpdeskRequested);
    }

    @Override
    public void onHelpdeskOpen(HelpdeskArticle.Target params) {
        AppExecutors.postToMain(() -> openHelpdeskWith(params));
    }

    @Override
    public void onPageOpen(String pageTitle, String pageUrl) {
        AppExecutors.postToMain(() -> openChatWith(pageTitle, pageUrl));
    }

    @Override
    public void onGalleryOpen(MediaContent data) {
        AppExecutors.postToMain(() -> showGalleryFor(data));
    }

    @Override
    public void onDisconnected() {

    }

    @Override
    public void onMessageSent(ChatMessage data) {

    }

    @Override
    public void onFeedbackToggle(boolean unread) {
        AppExecutors.postToMain(this::handleFeedbackToggle);
    }

    @Override
    public void onChannelsLoaded(List<Channels.Channel> data) {
        AppExecutors.postToMain(() -> handleChannelsLoaded(data));
    }

    @Override
    public void onChatReady() {
        AppExecutors.postToMain(this::onChatStarted);
    }

    @Override
    public void onMessageUpdated(ChatMessage data) {

    }

    /**
     * Unlike the other handlers, this runs on the calling thread without a post. It acts only when
     * the host's activity is a ChatActivity, notifying the close before finishing the activity.
     */
    @Override
    public void onChatClose() {
        Activity activity = host.getActivity();
        if (activity instanceof ChatActivity) {
            Crisp.notifyChatClosed(activity);
            activity.finish();
        }
    }

    @Override
    public void onReconnecting() {

    }

    @Override
    public void onMessageFailed(ChatMessage data) {

    }

    @Override
    public void onChannelsClear() {
        AppExecutors.postToMain(this::handleChannelsClear);
    }

    @Override
    public void onMessageDelivered(ChatMessage data) {

    }

    @Override
    public void onMediaClear() {
        AppExecutors.postToMain(this::handleMediaClear);
    }

    @Override
    public void onMediaReset() {
        AppExecutors.postToMain(this::handleMediaReset);
    }

    @Override
    public void onTypingStarted() {

    }

    @Override
    public void onMediaToggle() {
        AppExecutors.postToMain(this::handleMediaToggle);
    }

    @Override
    public void onTypingStopped() {

    }

    @Override
    public void onGalleryDismiss() {
        // dismissGallery checks the active state itself, so it is posted as a method reference.
        AppExecutors.postToMain(host::dismissGallery);
    }

    @Override
    public void onError(Throwable error) {
        // Other errors are dropped here, so the failed state is shown only when there is a retry
        // action to offer.
        if (error instanceof RetryableException) {
            AppExecutors.postToMain(() -> showChatError(error));
        }
    }
}
