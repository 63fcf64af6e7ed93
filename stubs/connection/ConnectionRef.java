// Small replacement of outside code: reference to a client connection.
package connection;

import api.ClientConnection;

public class ConnectionRef {
    public final ClientConnection connection;

    public ConnectionRef(ClientConnection connection) {
        this.connection = connection;
    }
}
