// Small replacement of outside code: the state shared by one transport upgrade probe.
package engine;

public class UpgradeProbe {
    public final boolean[] failed = {false};
    public final EngineSocket socket;
    public final Runnable[] cleanups;
    public final EngineTransport[] transport;

    public UpgradeProbe(EngineSocket socket, EngineTransport transport, Runnable cleanup) {
        this.socket = socket;
        this.transport = new EngineTransport[] {transport};
        this.cleanups = new Runnable[] {cleanup};
    }
}
