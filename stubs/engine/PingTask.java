// Small replacement of outside code: the engine socket's ping timeout task.
package engine;

public class PingTask {
    public final EngineSocket socket;

    public PingTask(EngineSocket socket) {
        this.socket = socket;
    }
}
