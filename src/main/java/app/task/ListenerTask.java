/*
 * Turns one request event, chosen by kind, into a named event on the transport that owns the
 * listener.
 */
package app.task;

/** Runs on the event loop: hands a request event's arguments on to the listener's transport. */
public final class ListenerTask implements Runnable {
    private final HeaderListener listener;
    private final Object[] args;
    private final int kind;

    public ListenerTask(HeaderListener listener, Object[] args, int kind) {
        this.listener = listener;
        this.args = args;
        this.kind = kind;
    }

    @Override
    public void run() {
        // owner is read when the task runs, not when it is built, so it is whichever transport the
        // listener holds at that moment.
        HttpTransport owner = listener.owner;
        // Kind 2 passes only args[0] as responseHeaders, so args must hold at least one element.
        // Kinds 3 and 4 pass the whole array as data or error. Any other kind, such as 0 or 1,
        // falls to success with the whole array.
        switch (kind) {
        case 2:
            owner.emit("responseHeaders", args[0]);
            return;
        case 3:
            owner.emit("data", args);
            return;
        case 4:
            owner.emit("error", args);
            return;
        default:
            owner.emit("success", args);
        }
    }
}
