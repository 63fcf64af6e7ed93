// Small replacement of outside code: the engine socket.
package engine;

import emitter.Emitter;
import parser.Packet;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

public class EngineSocket extends Emitter {
    public static final Logger logger = Logger.getLogger(EngineSocket.class.getName());
    public int readyState;
    public boolean upgrading;
    public EngineTransport transport;
    public final List<Packet> writeBuffer = new ArrayList<>();

    public static void setTransport(EngineSocket socket, EngineTransport transport) {
        socket.transport = transport;
    }

    public void onClose(String reason, Exception error) {
        readyState = 4;
        emit("close", reason, error);
    }

    public void flush() {
        // Unlike engine.io-client, this ignores readyState and transport writability, and emits no
        // flush event.
        if (!upgrading && transport != null && !writeBuffer.isEmpty()) {
            Packet[] packets = writeBuffer.toArray(new Packet[0]);
            writeBuffer.clear();
            transport.send(packets);
        }
    }
}
