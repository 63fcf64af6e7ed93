// Small replacement of outside code: listener of a task's cancellation.
package tasks;

public interface CancelListener {
    void onCanceled();
}
