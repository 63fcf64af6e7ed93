// Small replacement of outside code: a holder of a transport.
package holders;

public class TransportRef {
    public Object transport;

    public TransportRef(Object transport) {
        this.transport = transport;
    }
}
