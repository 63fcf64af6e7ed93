// Small replacement of outside code: a task run on the engine's event loop.
package dispatch;

import engine.EngineTransport;
import manager.ConnectionManager;
import parser.Packet;
import retry.RetryCallback;

public class DispatchTask implements Runnable {
    private final Object target;
    private final Object arg;
    private final int kind;

    public DispatchTask(Object target, Object arg, int kind) {
        this.target = target;
        this.arg = arg;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 4)
            ((ConnectionManager) target).open((RetryCallback) arg);
        else if (kind == 9)
            ((EngineTransport) target).send((Packet[]) arg);
    }
}
