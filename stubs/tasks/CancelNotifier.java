// Small replacement of outside code: tells a listener that a task was canceled.
package tasks;

public class CancelNotifier {
    public final Object lock = new Object();
    public final CancelListener listener;

    public CancelNotifier(CancelListener listener) {
        this.listener = listener;
    }
}
