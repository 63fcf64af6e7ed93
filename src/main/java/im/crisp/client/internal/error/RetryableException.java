/*
 * Pairs an error message with a Runnable that the catcher can run to try again. The action is
 * returned as given, and nothing stops it being null.
 */
package im.crisp.client.internal.error;

/**
 * An error that the action it carries can retry.
 */
public final class RetryableException extends Exception {

    private final Runnable retryAction;

    public RetryableException(String message, Runnable retryAction) {
        super(message);
        this.retryAction = retryAction;
    }

    public Runnable getRetryAction() {
        return retryAction;
    }
}
