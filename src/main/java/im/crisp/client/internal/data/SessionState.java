package im.crisp.client.internal.data;

/**
 * Holds Change, an empty type that onSessionStateChanged passes to listeners.
 */
public final class SessionState {

    public static final class Change {
    }
}
