// Small replacement of outside code: the callback of a reconnect attempt.
package retry;

import app.task.TaskRunnable;
import manager.ConnectionManager;
import manager.ReconnectTimer;

public class RetryCallback {
    private final TaskRunnable runnable;

    public RetryCallback(TaskRunnable runnable) {
        this.runnable = runnable;
    }

    /** Takes the attempt's outcome back to the manager: null is success. */
    public void call(Exception error) {
        ConnectionManager manager = (ConnectionManager) ((ReconnectTimer) runnable.target).owner;
        if (error != null)
            manager.emit("reconnect_error", error);
        else
            manager.emit("reconnect", manager.backoff.attempts);
    }
}
