// Small replacement of outside code: producer side of a task's result.
package tasks;

public class CompletionSource {
    public Exception exception;

    /** Sets the failure unless the task already has an outcome; returns whether it did. */
    public synchronized boolean trySetException(Exception e) {
        if (exception != null) return false;
        exception = e;
        return true;
    }
}
