package im.crisp.client.internal.network.events.inbound;

/**
 * Carries one flag, whether feedback was dismissed, inside a nested Session that the event's
 * constructor builds. Session's constructor is package-private, so code in other packages can read
 * the flag but can't build a Session.
 */
public final class SessionJoinedEvent {

    private final Session session;

    public SessionJoinedEvent(boolean feedbackDismissed) {
        session = new Session(feedbackDismissed);
    }

    public Session getSession() {
        return session;
    }

    public static final class Session {

        private final boolean feedbackDismissed;

        Session(boolean feedbackDismissed) {
            this.feedbackDismissed = feedbackDismissed;
        }

        public boolean isFeedbackDismissed() {
            return feedbackDismissed;
        }
    }
}
