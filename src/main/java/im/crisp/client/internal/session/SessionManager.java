/*
 * A process-wide singleton that fans session events out to registered listeners. It records, as
 * strings in outbox, what would go to the server. Each event arrives as a Consumer that calls one
 * Listener method, so one dispatch method serves every callback. Listeners may register or
 * unregister at any time, even during a dispatch. sendPushToken both saves the token through
 * SessionStore and queues it, while onPermissionsResult only queues a fixed entry.
 */
package im.crisp.client.internal.session;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import im.crisp.client.internal.channel.Channels;
import im.crisp.client.internal.content.ContentEvent;
import im.crisp.client.internal.content.MediaContent;
import im.crisp.client.internal.conversation.ConversationEvent;
import im.crisp.client.internal.data.ChatMessage;
import im.crisp.client.internal.data.SessionState;
import im.crisp.client.internal.helpdesk.HelpdeskArticle;
import im.crisp.client.internal.helpdesk.HelpdeskCategory;
import im.crisp.client.internal.helpdesk.HelpdeskSearch;
import im.crisp.client.internal.helpdesk.HelpdeskSection;
import im.crisp.client.internal.network.events.inbound.SessionJoinedEvent;
import im.crisp.client.internal.network.events.inbound.SettingsEvent;
import im.crisp.client.internal.store.SessionStore;

/**
 * The chat session: hands each of its events to every listener. The chat server behind it can't
 * be reached here, so what the session sends it waits in outbox.
 */
public final class SessionManager {

    /**
     * Created lazily by getInstance and never reset. It holds no Context, so keeping it for the
     * life of the process keeps no activity alive.
     */
    private static SessionManager instance;

    /**
     * Copy-on-write: each add or remove copies the array, while dispatch iterates over the
     * snapshot taken when it starts. So a listener added during a dispatch gets only later events,
     * and one removed still gets the current event.
     */
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    /**
     * synchronizedList locks each add or remove, but a caller iterating over it must hold the
     * list's own lock. The entries are plain strings, for example push_token:abc, or
     * push_token:null for a null token.
     */
    public final List<String> outbox = Collections.synchronizedList(new ArrayList<>());

    /**
     * synchronized, so two threads calling it first at the same time get the same object.
     */
    public static synchronized SessionManager getInstance() {
        if (instance == null) {
            instance = new SessionManager();
        }
        return instance;
    }

    public void addListener(Listener listener) {
        // Duplicates are judged by equals, so a listener added twice still gets each event once.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(Listener listener) {
        // Removing a listener that was never added does nothing.
        listeners.remove(listener);
    }

    /**
     * Hands one session event to every listener.
     */
    public void dispatch(Consumer<Listener> event) {
        // Listeners run in registration order on the caller's thread. An exception from one ends
        // the loop, and the listeners after it miss that event. For example, dispatch(l ->
        // l.onChatReady()) calls onChatReady once on each listener.
        for (Listener listener : listeners) {
            event.accept(listener);
        }
    }

    public void onPermissionsResult() {
        outbox.add("permissions_result");
    }

    public void sendPushToken(Context context, String token) {
        // The token is saved before it is queued, so SessionStore already holds it whatever
        // happens to outbox.
        SessionStore.getInstance(context).setPushToken(token);
        outbox.add("push_token:" + token);
    }

    /**
     * One method per session event, none with a default, so every implementer must provide them
     * all.
     */
    public interface Listener {
        void onConnected();

        void onMessageAdded(ChatMessage data);

        void onSessionStateChanged(SessionState.Change data);

        void onMessageReceived(ChatMessage data);

        void onHelpdeskCategory(HelpdeskCategory data);

        void onHelpdeskArticle(HelpdeskArticle data);

        void onGameOpen();

        void onHelpdeskSection(HelpdeskSection data);

        void onMessageRemoved(ChatMessage data);

        void onHelpdeskSearch(HelpdeskSearch data);

        void onMessagesRead(List<Long> data);

        void onSettingsUpdated(SettingsEvent event);

        void onSessionJoined(SessionJoinedEvent event);

        void onThemeChanged(boolean client);

        void onConversationEvent(ConversationEvent data);

        void onContentEvent(ContentEvent data);

        void onHelpdeskOpen(HelpdeskArticle.Target params);

        void onPageOpen(String pageTitle, String pageUrl);

        void onGalleryOpen(MediaContent data);

        void onDisconnected();

        void onMessageSent(ChatMessage data);

        void onFeedbackToggle(boolean unread);

        void onChannelsLoaded(List<Channels.Channel> data);

        void onChatReady();

        void onMessageUpdated(ChatMessage data);

        void onChatClose();

        void onReconnecting();

        void onMessageFailed(ChatMessage data);

        void onChannelsClear();

        void onMessageDelivered(ChatMessage data);

        void onMediaClear();

        void onMediaReset();

        void onTypingStarted();

        void onMediaToggle();

        void onTypingStopped();

        void onGalleryDismiss();

        void onError(Throwable error);
    }
}
