// Small replacement of outside code: the manager's reconnect timer task.
package manager;

public class ReconnectTimer {
    public final Object owner;

    public ReconnectTimer(Object owner) {
        this.owner = owner;
    }
}
