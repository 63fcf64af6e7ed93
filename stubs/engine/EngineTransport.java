// Small replacement of outside code: an engine transport.
package engine;

import emitter.Emitter;
import parser.Packet;

public class EngineTransport extends Emitter {
    /** No server here: the packets go out as a "packets" event. */
    public void send(Packet[] packets) {
        emit("packets", (Object) packets);
    }
}
