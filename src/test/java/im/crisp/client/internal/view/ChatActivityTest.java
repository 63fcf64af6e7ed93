/*
 * Drives ChatActivity through events dispatched by the shared SessionManager and checks which
 * views and child fragments its host fragment shows. Each test starts a fresh activity. The before
 * step clears the push token and the outbox, and the after step restores notification, push-token
 * and theme settings, because all of these live in shared singleton or static state. send
 * dispatches an event and idles the main looper, so the UI work the activity posts is applied
 * before anything is checked. The other helpers find child fragments by tag or placeholder id and
 * read the header, chat and helpdesk texts.
 */
package im.crisp.client.internal.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.*;

import im.crisp.client.R;
import im.crisp.client.external.ChatActivity;
import im.crisp.client.external.Crisp;
import im.crisp.client.external.notification.CrispNotificationClient;
import im.crisp.client.internal.channel.Channels;
import im.crisp.client.internal.content.ContentEvent;
import im.crisp.client.internal.content.MediaContent;
import im.crisp.client.internal.conversation.ConversationEvent;
import im.crisp.client.internal.error.RetryableException;
import im.crisp.client.internal.helpdesk.HelpdeskArticle;
import im.crisp.client.internal.network.events.inbound.SessionJoinedEvent;
import im.crisp.client.internal.network.events.inbound.SettingsEvent;
import im.crisp.client.internal.session.SessionManager;
import im.crisp.client.internal.store.SessionStore;
import im.crisp.client.internal.ui.ThemeUtils;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import push.PushService;

@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    /**
     * A shared singleton whose outbox records what the activity sends, so the outbox is cleared
     * before each test.
     */
    private final SessionManager session = SessionManager.getInstance();
    private ActivityController<ChatActivity> controller;
    private ChatActivity activity;
    private FragmentManager children;

    @Before
    public void open() {
        controller = Robolectric.buildActivity(ChatActivity.class).setup();
        activity = controller.get();
        children = activity.getSupportFragmentManager().findFragmentByTag("im.crisp.client.host")
                .getChildFragmentManager();
        SessionStore.getInstance(activity).setPushToken(null);
        session.outbox.clear();
    }

    @After
    public void close() {
        // Pausing stops this activity listening, so it cannot react to events dispatched by later
        // tests.
        controller.pause();
        CrispNotificationClient.setEnabled(false);
        PushService.setToken(null);
        ThemeUtils.Colors.setThemeColor(ThemeUtils.Colors.BLUE);
    }

    private void send(Consumer<SessionManager.Listener> event) {
        session.dispatch(event);
        ShadowLooper.idleMainLooper();
    }

    private boolean shown(int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private Fragment tagged(String name) {
        return children.findFragmentByTag("im.crisp.client." + name);
    }

    private Fragment placed(int id) {
        return children.findFragmentById(id);
    }

    private String header() {
        return ((HeaderFragment) tagged("header")).text.getText().toString();
    }

    private String chat() {
        return ((ChatFragment) tagged("chat")).text.getText().toString();
    }

    @Test
    public void opensInLoadingStateAndListensOnlyWhileResumed() {
        // A new activity starts loading, with the chat page visible, the helpdesk hidden and the
        // status bar in the default blue.
        assertTrue(shown(R.id.crisp_sdk_content_loading));
        assertFalse(shown(R.id.crisp_sdk_content_loaded));
        assertFalse(shown(R.id.crisp_sdk_content_failed));
        assertFalse(shown(R.id.crisp_sdk_fab_debug));
        assertEquals("Chat", header());
        assertTrue(tagged("chat").isVisible());
        assertFalse(tagged("helpdesk").isVisible());
        assertEquals(ThemeUtils.Colors.BLUE.getRegular(activity), activity.getWindow().getStatusBarColor());

        // An event dispatched while the activity is paused is lost, not replayed, so the screen
        // stays on loading until the event is sent again after resume.
        controller.pause();
        send(l -> l.onSessionJoined(new SessionJoinedEvent(false)));
        assertTrue(shown(R.id.crisp_sdk_content_loading));
        controller.resume();
        send(l -> l.onSessionJoined(new SessionJoinedEvent(false)));
        assertTrue(shown(R.id.crisp_sdk_content_loaded));
    }

    @Test
    public void sessionJoinedRemovesDismissedFeedbackAndSendsTheToken() {
        // Toggling feedback places the feedback fragment, which a join event with its flag set
        // removes.
        send(l -> l.onFeedbackToggle(true));
        assertSame(FeedbackFragment.class, placed(R.id.crisp_sdk_fragment_feedback_placeholder).getClass());
        CrispNotificationClient.setEnabled(true);
        SessionStore.getInstance(activity).setSettings(new SettingsEvent("on", "sound"));
        SessionStore.getInstance(activity).setPushToken("stored");

        // A join with notifications enabled writes the notification configuration to preferences
        // and sends the stored push token once.
        send(l -> l.onSessionJoined(new SessionJoinedEvent(true)));
        assertNull(placed(R.id.crisp_sdk_fragment_feedback_placeholder));
        assertEquals("on", activity.getSharedPreferences("crisp_notifications", 0).getString("config", null));
        assertEquals(Collections.singletonList("push_token:stored"), session.outbox);

        // With no stored token and none from the push service, nothing more is sent; once the
        // service has a token, the next join sends it.
        SessionStore.getInstance(activity).setPushToken(null);
        send(l -> l.onSessionJoined(new SessionJoinedEvent(false)));
        assertEquals(1, session.outbox.size());
        PushService.setToken("fetched");
        send(l -> l.onSessionJoined(new SessionJoinedEvent(false)));
        assertEquals("push_token:fetched", session.outbox.get(1));
    }

    @Test
    public void retryableErrorShowsFailedStateAndRetryReloads() {
        AtomicInteger retries = new AtomicInteger();
        // An error that cannot be retried leaves the screen loading.
        send(l -> l.onError(new IllegalStateException("not retryable")));
        assertTrue(shown(R.id.crisp_sdk_content_loading));

        send(l -> l.onError(new RetryableException("lost", retries::incrementAndGet)));
        assertTrue(shown(R.id.crisp_sdk_content_failed));
        // Retry calls the error's retry callback once and returns to loading.
        activity.findViewById(R.id.crisp_sdk_error_button_retry).performClick();
        assertEquals(1, retries.get());
        assertTrue(shown(R.id.crisp_sdk_content_loading));
        // Dispatched without idling, and the activity then finishes; the late error must not show
        // the failed state when it is delivered.
        session.dispatch(l -> l.onError(new RetryableException("late", null)));
        activity.finish();
        ShadowLooper.idleMainLooper();
        assertFalse(shown(R.id.crisp_sdk_content_failed));
    }

    @Test
    public void closeAndCancelFinishTheActivity() {
        activity.findViewById(R.id.crisp_sdk_skeleton_close_button).performClick();
        assertTrue(activity.isFinishing());

        ChatActivity second = Robolectric.buildActivity(ChatActivity.class).setup().get();
        second.findViewById(R.id.crisp_sdk_error_button_cancel).performClick();
        assertTrue(second.isFinishing());
    }

    @Test
    public void chatCloseEventNotifiesAndFinishes() {
        // Closing the chat finishes the activity and broadcasts ACTION_CHAT_CLOSED.
        send(SessionManager.Listener::onChatClose);
        assertTrue(activity.isFinishing());
        assertEquals(Crisp.ACTION_CHAT_CLOSED,
                shadowOf(activity.getApplication()).getBroadcastIntents().get(0).getAction());
    }

    @Test
    public void chatEventsSetConversationPageAndGame() {
        // A page sets the chat text to its URL and the header to its title; a page without a title
        // keeps the previous header.
        send(l -> l.onPageOpen("Pricing", "https://example.com/pricing"));
        assertEquals("https://example.com/pricing", chat());
        assertEquals("Pricing", header());
        send(l -> l.onPageOpen(null, null));
        assertEquals("Pricing", header());

        send(SessionManager.Listener::onGameOpen);
        assertEquals("Game", chat());
        assertEquals("Game", header());
        send(l -> l.onPageOpen(null, null));
        assertEquals("Game", header());

        // A conversation event resets the header to "Chat", and updated settings return the chat
        // from an opened page to the conversation.
        send(l -> l.onConversationEvent(new ConversationEvent()));
        assertEquals("Conversation", chat());
        assertEquals("Chat", header());
        send(l -> l.onPageOpen(null, "https://example.com/play"));
        assertEquals("https://example.com/play", chat());
        send(l -> l.onSettingsUpdated(null));
        assertEquals("Conversation", chat());
    }

    @Test
    public void contentEventShowsHelpdeskAndOpensArticles() {
        send(l -> l.onContentEvent(new ContentEvent()));
        assertTrue(tagged("helpdesk").isVisible());
        assertFalse(tagged("chat").isVisible());
        assertEquals("Helpdesk", header());

        // Opening a helpdesk target shows its id in the helpdesk; updated settings switch back to
        // the chat.
        send(l -> l.onHelpdeskOpen(new HelpdeskArticle.Target("reset-password")));
        HelpdeskFragment helpdesk = (HelpdeskFragment) tagged("helpdesk");
        assertEquals("reset-password", helpdesk.text.getText().toString());
        send(l -> l.onSettingsUpdated(null));
        assertTrue(tagged("chat").isVisible());
        assertFalse(helpdesk.isVisible());
    }

    @Test
    public void overlaysFollowTheirEvents() {
        // The channel list appears only after a 150 ms delay, and clearing it both hides the
        // placeholder and removes its fragment.
        send(l -> l.onChannelsLoaded(Collections.singletonList(new Channels.Channel("Email"))));
        assertFalse(shown(R.id.crisp_sdk_fragment_channels_placeholder));
        ShadowLooper.idleMainLooper(150, MILLISECONDS);
        assertTrue(shown(R.id.crisp_sdk_fragment_channels_placeholder));
        send(SessionManager.Listener::onChannelsClear);
        assertFalse(shown(R.id.crisp_sdk_fragment_channels_placeholder));
        assertNull(placed(R.id.crisp_sdk_fragment_channels_placeholder));

        // Feedback appears after a 200 ms delay, and toggling it again hides it at once.
        send(l -> l.onFeedbackToggle(false));
        ShadowLooper.idleMainLooper(200, MILLISECONDS);
        assertTrue(shown(R.id.crisp_sdk_fragment_feedback_placeholder));
        send(l -> l.onFeedbackToggle(false));
        assertFalse(shown(R.id.crisp_sdk_fragment_feedback_placeholder));

        // Toggling media places the media fragment. Clearing and resetting both remove it, and
        // resetting also hides the placeholder.
        send(SessionManager.Listener::onMediaToggle);
        assertSame(MediaFragment.class, placed(R.id.crisp_sdk_fragment_media_placeholder).getClass());
        send(SessionManager.Listener::onMediaClear);
        assertNull(placed(R.id.crisp_sdk_fragment_media_placeholder));
        send(SessionManager.Listener::onMediaToggle);
        send(SessionManager.Listener::onMediaReset);
        assertNull(placed(R.id.crisp_sdk_fragment_media_placeholder));
        assertFalse(shown(R.id.crisp_sdk_fragment_media_placeholder));
    }

    @Test
    public void galleryOpensOnceAndDismisses() {
        send(l -> l.onGalleryOpen(new MediaContent("https://example.com/a.png")));
        // A second gallery open while one is showing is ignored, so only one dialog exists.
        send(l -> l.onGalleryOpen(new MediaContent("https://example.com/b.png")));
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Dismissing closes the dialog and removes the gallery fragment.
        send(SessionManager.Listener::onGalleryDismiss);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(tagged("gallery"));
    }

    @Test
    public void chatReadyAsksNotificationPermissionAndReportsIt() {
        // Notifications are enabled and the push service holds a token, so a later grant sends
        // that token.
        CrispNotificationClient.setEnabled(true);
        PushService.setToken("device");
        shadowOf(activity.getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS, true);
        // With a rationale due, chat-ready shows the app's own notification dialog, whose title is
        // the first child of its content.
        send(SessionManager.Listener::onChatReady);
        ViewGroup content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        TextView title = (TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        assertEquals("Allow Rocket to send you notifications?", title.getText().toString());
        ShadowDialog.getLatestDialog().dismiss();

        shadowOf(activity.getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS, false);
        // Without a rationale, chat-ready asks the system for POST_NOTIFICATIONS.
        send(SessionManager.Listener::onChatReady);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, request.requestedPermissions[0]);
        // A garbage collection before the answer checks that the result still reaches the session
        // afterwards.
        System.gc();
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{0});
        // A grant sends the permission result first and then the device token.
        assertEquals("permissions_result", session.outbox.get(0));
        assertEquals("push_token:device", session.outbox.get(1));
    }

    @Test
    public void themeChangeRecreatesOnlyWhenTheHashChanged() {
        // Sending the current theme again keeps the same activity; only a changed colour recreates
        // it, so the controller then holds a new instance.
        send(l -> l.onThemeChanged(true));
        assertSame(activity, controller.get());
        ThemeUtils.Colors.setThemeColor(ThemeUtils.Colors.GREEN);
        send(l -> l.onThemeChanged(true));
        assertNotSame(activity, controller.get());
    }
}
