/*
 * Hosts the chat screen: a root view that switches among loading, loaded and failed containers,
 * and child fragments for the header, helpdesk and chat, where the helpdesk and chat share one
 * content slot and only one is shown at a time. Channels, media and feedback are overlays, each in
 * its own placeholder, and a placeholder is visible only while a fragment sits in it.
 * ChatHostEventListener calls the package-level methods on the main thread while the fragment is
 * resumed. Each child change builds a BackStackRecord, returns early when the child manager's
 * state is saved, and runs follow-up work in runOnCommit. The notification flow goes from
 * requestNotificationPermission to handleSettingsUpdate to updateNotificationState.
 */
package im.crisp.client.internal.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import im.crisp.client.R;
import im.crisp.client.external.ChatActivity;
import im.crisp.client.external.notification.CrispNotificationClient;
import im.crisp.client.internal.channel.Channels;
import im.crisp.client.internal.content.MediaContent;
import im.crisp.client.internal.dialog.DebugDialogFragment;
import im.crisp.client.internal.dialog.GalleryDialogFragment;
import im.crisp.client.internal.helpdesk.HelpdeskArticle;
import im.crisp.client.internal.network.events.inbound.SettingsEvent;
import im.crisp.client.internal.permission.FragmentUtils;
import im.crisp.client.internal.permission.PermissionHelper;
import im.crisp.client.internal.session.SessionManager;
import im.crisp.client.internal.store.SessionStore;
import im.crisp.client.internal.ui.AppUtils;
import im.crisp.client.internal.ui.ThemeUtils;

import java.util.List;
import java.util.Map;

public final class ChatHostFragment extends Fragment {

    /**
     * Held in a field so that onResume and onPause add and remove the same instance.
     */
    private final SessionManager.Listener eventListener = new ChatHostEventListener(this);
    /**
     * Kept here because PermissionHelper holds its callback only weakly.
     */
    private final PermissionHelper.ResultCallback settingsUpdateCallback = this::handleSettingsUpdate;
    /**
     * The header, helpdesk and chat tags are assigned in addInitialFragments and the gallery tag
     * in showGallery. Lookups by these tags find the fragments again after a restore.
     */
    @NonNull
    private static final String HEADER_TAG = "im.crisp.client.header";
    @NonNull
    private static final String HELPDESK_TAG = "im.crisp.client.helpdesk";
    @NonNull
    private static final String CHAT_TAG = "im.crisp.client.chat";
    @NonNull
    private static final String GALLERY_TAG = "im.crisp.client.gallery";

    // Opened by openGame; a page event with this URL and no title opens the game too.
    private static final String GAME_URL = "https://game.crisp.chat/";

    // Theme hash of the activity when it was first applied, 0 until then
    private int themeHash = 0;
    /**
     * Set in onCreateView. The state methods below assume the view has been created.
     */
    private ViewGroup loadingContainer;
    private View closeButton;
    private ViewGroup loadedContainer;
    private ViewGroup failedContainer;
    private View retryButton;
    private View cancelButton;

    /**
     * The ids of these layouts are also the container ids of the overlay fragments, so
     * findFragmentById with them tells whether an overlay is present.
     */
    private FrameLayout channelsPlaceholder;
    private FrameLayout mediaPlaceholder;
    private FrameLayout feedbackPlaceholder;

    /**
     * Acts only when notifications are enabled. Stored settings, if any, are saved first. A stored
     * push token is sent through SessionManager; without one, a token is fetched and
     * sendNotificationToken sends it. requireContext throws when the fragment is detached, so
     * callers check that it is active first.
     */
    void updateNotificationState() {
        if (CrispNotificationClient.isEnabled()) {
            Context context = this.requireContext();

            SessionStore storage = SessionStore.getInstance(context);

            SettingsEvent settingsEvent = storage.getSettings();
            if (settingsEvent != null) {
                CrispNotificationClient.saveNotificationSettings(context,
                        settingsEvent.getNotificationConfig(), settingsEvent.getNotificationDefaults());
            }

            String token = storage.getPushToken();
            if (token != null) {
                SessionManager.getInstance().sendPushToken(context, token);
            } else {
                CrispNotificationClient.fetchToken(
                        fetchedToken -> sendNotificationToken(context, fetchedToken));
            }
        }
    }

    /**
     * Applies the current activity theme.
     * <p>
     * If activity is {@link ChatActivity} and its theme has changed since, it is recreated.
     */
    void applyActivityTheme() {
        Activity activity = requireActivity();
        if (activity instanceof ChatActivity) {
            // Zero means the theme has not yet been applied: the hash is recorded and applyTheme
            // runs. Later calls recreate the activity only when the hash differs, so an unchanged
            // theme costs nothing. A recreated activity brings a new fragment instance whose hash
            // starts at zero again.
            if (themeHash == 0) {
                themeHash = ThemeUtils.getThemeHash(activity);
                ((ChatActivity) activity).applyTheme();
            } else if (ThemeUtils.getThemeHash(activity) != themeHash) {
                activity.recreate();
            }
        }
    }

    /**
     * Makes no changes when the fragment is inactive or manager.isStateSaved() is true. Helpdesk is
     * hidden if visible and chat is shown if hidden. Chat and header state are applied only when both are
     * found with their expected types; otherwise only visibility changes.
     */
    private void showChat(boolean newConversation, @Nullable String pageTitle,
            @Nullable String pageUrl) {
        // The listener posts this call, so the fragment may have gone away by the time it runs.
        if (!FragmentUtils.isActive(this)) {
            return;
        }

        FragmentManager manager = getChildFragmentManager();
        if (manager.isStateSaved()) {
            return;
        }

        // commitInternal(false) below commits without allowing state loss, and the isStateSaved
        // check above keeps it from throwing.
        BackStackRecord transaction = new BackStackRecord(manager);

        // Hide HelpdeskFragment
        Fragment helpdeskFragment = manager.findFragmentByTag(HELPDESK_TAG);
        // The helpdesk is hidden only when visible, so a repeated call adds no operation.
        if (helpdeskFragment != null && helpdeskFragment.isVisible()) {
            transaction.hide(helpdeskFragment);
        }

        // Show ChatFragment
        Fragment chatFragment = manager.findFragmentByTag(CHAT_TAG);
        if (chatFragment instanceof ChatFragment) {
            if (!chatFragment.isVisible()) {
                transaction.show(chatFragment);
            }

            Fragment headerFragment = manager.findFragmentByTag(HEADER_TAG);
            if (headerFragment instanceof HeaderFragment) {
                ChatFragment chat = (ChatFragment) chatFragment;
                HeaderFragment header = (HeaderFragment) headerFragment;
                // The fragments are captured now, and applyChatState runs only after the show has
                // been committed. If the header is missing or of another type, only visibility
                // changes.
                transaction.runOnCommit(() -> applyChatState(newConversation, chat, header,
                        pageTitle, pageUrl));
            }
        }

        // The transaction is committed even when it holds no operation.
        transaction.commitInternal(false);
    }

    private void bindClickListeners() {
        closeButton.setOnClickListener(this::onCloseClick);
        cancelButton.setOnClickListener(this::onCancelClick);
    }

    void dismissGallery() {
        if (!FragmentUtils.isActive(this)) {
            return;
        }

        FragmentManager manager = getChildFragmentManager();
        // A dismiss is skipped while the state is saved, and anything under the gallery tag that
        // is not a GalleryDialogFragment is left alone.
        if (!manager.isStateSaved()) {
            Fragment fragment = manager.findFragmentByTag(GALLERY_TAG);
            if (fragment instanceof GalleryDialogFragment) {
                ((GalleryDialogFragment) fragment).dismiss();
            }
        }
    }

    private void showDebugDialog(@SuppressWarnings("unused") View view) {
        if (!FragmentUtils.isActive(this)) {
            return;
        }

        // The debug dialog goes on the parent manager with no tag, so repeated clicks can stack
        // dialogs.
        DebugDialogFragment.newInstance().show(getParentFragmentManager(), null);
    }

    void clearChannels() {
        FragmentManager manager = getChildFragmentManager();
        if (manager.isStateSaved()) {
            return;
        }

        // If a channels fragment is present, it is removed and the placeholder is hidden only
        // after the removal commits. Otherwise the placeholder is hidden at once.
        Fragment fragment = manager.findFragmentById(R.id.crisp_sdk_fragment_channels_placeholder);
        if (fragment != null) {
            BackStackRecord transaction = new BackStackRecord(manager);
            transaction.remove(fragment);
            transaction.runOnCommit(this::hideChannelsPlaceholder);
            transaction.commitInternal(false);
        } else {
            channelsPlaceholder.setVisibility(View.GONE);
        }
    }

    void clearFeedback() {
        FragmentManager manager = getChildFragmentManager();
        if (manager.isStateSaved()) {
            return;
        }

        // Follows the same pattern as clearChannels for the feedback overlay.
        Fragment fragment = manager.findFragmentById(R.id.crisp_sdk_fragment_feedback_placeholder);
        if (fragment != null) {
            BackStackRecord transaction = new BackStackRecord(manager);
            transaction.remove(fragment);
            transaction.runOnCommit(this::hideFeedbackPlaceholder);
            transaction.commitInternal(false);
        } else {
            feedbackPlaceholder.setVisibility(View.GONE);
        }
    }

    void clearMedia() {
        FragmentManager manager = getChildFragmentManager();
        if (manager.isStateSaved()) {
            return;
        }

        // Follows the same pattern as clearChannels for the media overlay.
        Fragment fragment = manager.findFragmentById(R.id.crisp_sdk_fragment_media_placeholder);
        if (fragment != null) {
            BackStackRecord transaction = new BackStackRecord(manager);
            transaction.remove(fragment);
            transaction.runOnCommit(this::hideMediaPlaceholder);
            transaction.commitInternal(false);
        } else {
            mediaPlaceholder.setVisibility(View.GONE);
        }
    }

    /**
     * Called only when there is no saved state, because the child manager restores these fragments
     * on its own.
     */
    private void addInitialFragments() {
        if (!FragmentUtils.isActive(this)) {
            return;
        }

        FragmentManager manager = getChildFragmentManager();
        BackStackRecord transaction = new BackStackRecord(manager);

        // Header
        transaction.add(R.id.crisp_sdk_fragment_header_placeholder, new HeaderFragment(),
                HEADER_TAG);

        // Helpdesk
        HelpdeskFragment helpdeskFragment = new HelpdeskFragment();
        // The helpdesk and chat share the content placeholder. Hiding the helpdesk in the same
        // transaction leaves the chat as the visible one from the first frame.
        transaction.add(R.id.crisp_sdk_fragment_content_placeholder, helpdeskFragment,
                HELPDESK_TAG);
        transaction.hide(helpdeskFragment);

        // Chat
        transaction.add(R.id.crisp_sdk_fragment_content_placeholder, new ChatFragment(), CHAT_TAG);

        // All three fragments are added in one commit, so the tag lookups in showChat and
        // showHelpdeskWith find them together.
        transaction.commitInternal(false);
    }

    /**
     * Presence in the feedback container is the toggle state used by toggleFeedback and
     * showFeedbackPlaceholder.
     */
    private boolean hasFeedbackFragment() {
        return getChildFragmentManager()
                .findFragmentById(R.id.crisp_sdk_fragment_feedback_placeholder) != null;
    }

    private boolean hasMediaFragment() {
        return getChildFragmentManager()
                .findFragmentById(R.id.crisp_sdk_fragment_media_placeholder) != null;
    }

    private void hideChannelsPlaceholder() {
        channelsPlaceholder.setVisibility(View.GONE);
    }

    /**
     * The delay comes from a theme motion-duration attribute. When the theme does not define it,
     * getInt returns the 150 ms default. The post is made on the placeholder view, so the reveal
     * runs on the main thread.
     */
    private void showChannelsPlaceholderDelayed() {
        Context context = channelsPlaceholder.getContext();
        Resources.Theme theme = context.getTheme();
        TypedArray taDuration = theme.obtainStyledAttributes(
                new int[]{com.rocket.app.R.attr.motionDurationShort3});
        int duration = taDuration.getInt(0, 150);
        taDuration.recycle();

        channelsPlaceholder.postDelayed(this::showChannelsPlaceholder, duration);
    }

    private void hideFeedbackPlaceholder() {
        feedbackPlaceholder.setVisibility(View.GONE);
    }

    /**
     * Same as the channels reveal, with a 200 ms default when the attribute is missing.
     */
    private void showFeedbackPlaceholderDelayed() {
        Context context = feedbackPlaceholder.getContext();
        Resources.Theme theme = context.getTheme();
        TypedArray taDuration = theme.obtainStyledAttributes(
                new int[]{com.rocket.app.R.attr.motionDurationShort4});
        int duration = taDuration.getInt(0, 200);
        taDuration.recycle();

        feedbackPlaceholder.postDelayed(this::showFeedbackPlaceholder, duration);
    }

    private void hideMediaPlaceholder() {
        mediaPlaceholder.setVisibility(View.GONE);
    }

    /**
     * Same as the feedback reveal, with a 200 ms default.
     */
    private void showMediaPlaceholderDelayed() {
        Context context = mediaPlaceholder.getContext();
        Resources.Theme theme = context.getTheme();
        TypedArray taDuration = theme.obtainStyledAttributes(
                new int[]{com.rocket.app.R.attr.motionDurationShort4});
        int duration = taDuration.getInt(0, 200);
        taDuration.recycle();

        mediaPlaceholder.postDelayed(this::showMediaPlaceholder, duration);
    }

    // The delayed reveals skip an overlay that was cleared during the delay.
    private void showChannelsPlaceholder() {
        // Example: toggleFeedback adds the fragment and a clear removes it within 200 ms, so the
        // delayed reveal finds no fragment and the placeholder stays gone.
        if (isAdded() && getChildFragmentManager()
                .findFragmentById(R.id.crisp_sdk_fragment_channels_placeholder) != null) {
            channelsPlaceholder.setVisibility(View.VISIBLE);
        }
    }

    private void showFeedbackPlaceholder() {
        if (isAdded() && hasFeedbackFragment()) {
            feedbackPlaceholder.setVisibility(View.VISIBLE);
        }
    }

    private void showMediaPlaceholder() {
        if (isAdded() && hasMediaFragment()) {
            mediaPlaceholder.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clearing the retry listener keeps a stale retry action from running while loading.
     */
    private void showLoadingState() {
        loadingContainer.setVisibility(View.VISIBLE);
        loadedContainer.setVisibility(View.GONE);
        failedContainer.setVisibility(View.GONE);

        retryButton.setOnClickListener(null);
    }

    /**
     * Overlays are added with a null tag and found by container id. A new fragment is revealed
     * after the delay, while an existing one is made visible at once.
     */
    private void showFeedbackFragment() {
        FragmentManager manager = getChildFragmentManager();
        if (manager.isStateSaved()) {
            return;
        }

        Fragment fragment = manager.findFragmentById(R.id.crisp_sdk_fragment_feedback_placeholder);
        if (fragment == null) {
            BackStackRecord transaction = new BackStackRecord(manager);
            transaction.add(R.id.crisp_sdk_fragment_feedback_placeholder, new FeedbackFragment(),
                    null);
            transaction.runOnCommit(this::showFeedbackPlaceholderDelayed);
            transaction.commitInternal(false);
        } else {
            feedbackPlaceholder.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Also drops the retry listener, like showLoadingState.
     */
    void showLoadedState() {
        loadingContainer.setVisibility(View.GONE);
        loadedContainer.setVisibility(View.VISIBLE);
        failedContainer.setVisibility(View.GONE);

        retryButton.setOnClickListener(null);
    }

    /**
     * Follows the same add-or-reveal pattern as showFeedbackFragment.
     */
    private void showMediaFragment() {
        FragmentManager manager = getChildFragmentManager();
        if (manager.isStateSaved()) {
            return;
        }

        Fragment fragment = manager.findFragmentById(R.id.crisp_sdk_fragment_media_placeholder);
        if (fragment == null) {
            BackStackRecord transaction = new BackStackRecord(manager);
            transaction.add(R.id.crisp_sdk_fragment_media_placeholder, new MediaFragment(), null);
            transaction.runOnCommit(this::showMediaPlaceholderDelayed);
            transaction.commitInternal(false);
        } else {
            mediaPlaceholder.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Example: with no feedback fragment the first call adds one, and the next call removes it.
     */
    void toggleFeedback() {
        if (hasFeedbackFragment()) {
            clearFeedback();
        } else {
            showFeedbackFragment();
        }
    }

    /**
     * Works like toggleFeedback, keyed on whether the media container holds a fragment.
     */
    void toggleMedia() {
        if (hasMediaFragment()) {
            clearMedia();
        } else {
            showMediaFragment();
        }
    }

    // Fragment

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Paired with unregister in onDetach, so the helper knows this fragment only while it is
        // attached.
        PermissionHelper.getInstance().register(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.crisp_sdk_fragment_content, container, false);

        loadingContainer = view.findViewById(R.id.crisp_sdk_content_loading);
        closeButton = view.findViewById(R.id.crisp_sdk_skeleton_close_button);
        loadedContainer = view.findViewById(R.id.crisp_sdk_content_loaded);
        failedContainer = view.findViewById(R.id.crisp_sdk_content_failed);
        retryButton = view.findViewById(R.id.crisp_sdk_error_button_retry);
        cancelButton = view.findViewById(R.id.crisp_sdk_error_button_cancel);

        channelsPlaceholder =
                view.findViewById(R.id.crisp_sdk_fragment_channels_placeholder);
        mediaPlaceholder =
                view.findViewById(R.id.crisp_sdk_fragment_media_placeholder);
        feedbackPlaceholder =
                view.findViewById(R.id.crisp_sdk_fragment_feedback_placeholder);

        // The debug button is hidden but keeps its listener, so making it visible is enough to
        // enable it.
        FloatingActionButton debugFab = view.findViewById(R.id.crisp_sdk_fab_debug);
        debugFab.setVisibility(View.GONE);
        debugFab.setOnClickListener(this::showDebugDialog);

        if (savedInstanceState == null) {
            addInitialFragments();
        }

        // Order: theme, click listeners, then the loading state. The screen stays loading until
        // onSessionJoined calls showLoadedState, or until an error shows the failed state.
        applyActivityTheme();
        bindClickListeners();
        showLoadingState();
        return view;
    }

    @Override
    public void onDetach() {
        PermissionHelper.getInstance().unregister(this);
        super.onDetach();
    }

    @Override
    public void onPause() {
        // The listener is removed before super.onPause and added after super.onResume, so events
        // reach it only while the fragment is resumed.
        SessionManager.getInstance().removeListener(eventListener);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        SessionManager.getInstance().addListener(eventListener);
    }

    public void openGame() {
        // A null title with GAME_URL is exactly the case that applyChatState routes to the game
        // branch.
        showChat(false, null, GAME_URL);
    }

    private void finishActivity() {
        Activity activity = getActivity();
        //noinspection ConstantConditions
        if (activity != null) {
            activity.finish();
        }
    }

    private void onCancelClick(@SuppressWarnings("unused") View v) {
        finishActivity();
    }

    public void showHelpdesk(boolean returnToRoot) {
        showHelpdeskWith(returnToRoot, null);
    }

    void showErrorState(@NonNull Runnable retryCallback) {
        // A retry runs the callback and then returns to the loading state, which also clears this
        // listener.
        retryButton.setOnClickListener(v -> retryLoad(retryCallback, v));
        loadingContainer.setVisibility(View.GONE);
        loadedContainer.setVisibility(View.GONE);
        failedContainer.setVisibility(View.VISIBLE);
    }

    private void retryLoad(@NonNull Runnable callback, @SuppressWarnings("unused") View view) {
        callback.run();
        showLoadingState();
    }

    public void showChat(boolean startNewConversation) {
        showChat(startNewConversation, null, null);
    }

    public void openChat(@Nullable String pageTitle, String pageUrl) {
        showChat(false, pageTitle, pageUrl);
    }

    private void onCloseClick(@SuppressWarnings("unused") View v) {
        finishActivity();
    }

    /**
     * A new conversation wins over any page arguments and sets the header to CHAT. Otherwise, a
     * URL opens that page with the title in the header. The game URL without a title opens the
     * game; openGame relies on this by passing a null title.
     */
    private static void applyChatState(boolean newConversation,
            @NonNull Fragment chatFragment,
            @NonNull Fragment headerFragment,
            @Nullable String pageTitle,
            @Nullable String pageUrl) {
        // A new conversation wins over any page arguments, so showChat(true) always ends in chat
        // mode.
        if (newConversation) {
            ((ChatFragment) chatFragment).startNewConversation();
            ((HeaderFragment) headerFragment).setMode(HeaderFragment.Mode.CHAT);
            return;
        }

        // Examples: a null title with the game URL opens the game; the title "Help" with the game
        // URL opens it as a page; a null title with any other URL opens a page with a null header
        // title.
        if (pageUrl != null && (pageTitle != null || !GAME_URL.equals(pageUrl))) {
            ((ChatFragment) chatFragment).openPage(pageUrl);
            ((HeaderFragment) headerFragment).setTitle(pageTitle);
        } else if (pageUrl != null) {
            ((ChatFragment) chatFragment).openGame();
            ((HeaderFragment) headerFragment).showGameHeader();
        } else {
            // With no URL, the header follows whatever the chat is already showing: a page first,
            // then the game, otherwise chat.
            ChatFragment chat = (ChatFragment) chatFragment;
            if (chat.isPageOpen()) {
                ((HeaderFragment) headerFragment).showPageHeader();
            } else if (chat.isGameOpen()) {
                ((HeaderFragment) headerFragment).showGameHeader();
            } else {
                ((HeaderFragment) headerFragment).setMode(HeaderFragment.Mode.CHAT);
            }
        }
    }

    public void openHelpdesk(@NonNull HelpdeskArticle.Target params) {
        showHelpdeskWith(false, params);
    }

    /**
     * Mirrors showChat. The chat is hidden when visible, and the helpdesk is shown only when the
     * tag holds a HelpdeskFragment.
     */
    private void showHelpdeskWith(boolean returnToRoot, @Nullable HelpdeskArticle.Target params) {
        FragmentManager manager = getChildFragmentManager();
        if (manager.isStateSaved()) {
            return;
        }

        BackStackRecord transaction = new BackStackRecord(manager);

        // Hide ChatFragment
        Fragment chatFragment = manager.findFragmentByTag(CHAT_TAG);
        if (chatFragment != null && chatFragment.isVisible()) {
            transaction.hide(chatFragment);
        }

        // Show HelpdeskFragment
        Fragment helpdeskFragment = manager.findFragmentByTag(HELPDESK_TAG);
        if (helpdeskFragment instanceof HelpdeskFragment) {
            if (!helpdeskFragment.isVisible()) {
                transaction.show(helpdeskFragment);
            }

            Fragment headerFragment = manager.findFragmentByTag(HEADER_TAG);
            // The header may be null or of another type, and applyHelpdeskState checks that before
            // using it.
            transaction.runOnCommit(() -> applyHelpdeskState(returnToRoot, helpdeskFragment, params,
                    headerFragment));
        }

        transaction.commitInternal(false);
    }

    private static void applyHelpdeskState(boolean returnToRoot,
            @NonNull Fragment helpdeskFragment,
            @Nullable HelpdeskArticle.Target params,
            @Nullable Fragment headerFragment) {
        // returnToRoot takes precedence over params. If neither applies, the helpdesk stays where
        // it was and only the header changes.
        if (returnToRoot) {
            ((HelpdeskFragment) helpdeskFragment).showRoot();
        } else if (params != null) {
            ((HelpdeskFragment) helpdeskFragment).open(params);
        }

        if (headerFragment instanceof HeaderFragment) {
            ((HeaderFragment) headerFragment).setMode(HeaderFragment.Mode.HELPDESK);
        }
    }

    /**
     * The list reaches only a newly created ChannelsFragment. If one is already present, it is
     * just made visible and keeps its earlier list.
     */
    void showChannels(@NonNull List<Channels.Channel> channels) {
        FragmentManager manager = getChildFragmentManager();
        if (manager.isStateSaved()) {
            return;
        }

        Fragment fragment = manager.findFragmentById(R.id.crisp_sdk_fragment_channels_placeholder);
        if (fragment == null) {
            BackStackRecord transaction = new BackStackRecord(manager);
            transaction.add(R.id.crisp_sdk_fragment_channels_placeholder,
                    new ChannelsFragment(channels), null);
            transaction.runOnCommit(this::showChannelsPlaceholderDelayed);
            transaction.commitInternal(false);
        } else {
            channelsPlaceholder.setVisibility(View.VISIBLE);
        }
    }

    void showGallery(@NonNull MediaContent messageData) {
        if (!FragmentUtils.isActive(this)) {
            return;
        }

        FragmentManager manager = getChildFragmentManager();
        if (manager.isStateSaved()) {
            return;
        }

        Fragment fragment = manager.findFragmentByTag(GALLERY_TAG);
        // At most one gallery exists at a time, so a request while one is open is ignored rather
        // than replacing it.
        if (fragment == null) {
            GalleryDialogFragment.newInstance(messageData).show(manager, GALLERY_TAG);
        }
    }

    void requestNotificationPermission() {
        // POST_NOTIFICATIONS is a runtime permission only from API 33. Below that, nothing is
        // requested and handleSettingsUpdate is not called from here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Context context = requireContext();
            PermissionHelper.getInstance().requestPermissions(
                    this,
                    new String[]{Manifest.permission.POST_NOTIFICATIONS},
                    context.getString(R.string.crisp_sdk_permission_notification_title,
                            AppUtils.getAppName(context)),
                    context.getString(R.string.crisp_sdk_permission_notification_why),
                    ThemeUtils.Colors.getThemeColor().getRegular(context),
                    context.getString(
                            R.string.crisp_sdk_chat_chat_message_text_notification_pick_ok),
                    context.getString(
                            R.string.crisp_sdk_chat_chat_message_text_notification_pick_nothanks),
                    PermissionHelper.PermissionAction.LAUNCH_PERMISSION,
                    settingsUpdateCallback
            );
        }
    }

    /**
     * The result map is not read. SessionManager is told in every case, but notifications are
     * refreshed only while the fragment is active.
     */
    private void handleSettingsUpdate(Map data) {
        SessionManager.getInstance().onPermissionsResult();
        if (FragmentUtils.isActive(this)) {
            updateNotificationState();
        }
    }

    private static void sendNotificationToken(Context context, @Nullable String token) {
        // A fetch that yields no token sends nothing.
        if (token != null) {
            CrispNotificationClient.sendTokenToCrisp(context, token);
        }
    }

}
