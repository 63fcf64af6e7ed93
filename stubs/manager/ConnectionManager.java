// Small replacement of outside code: the connection manager.
package manager;

import emitter.Emitter;
import retry.RetryCallback;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;
import java.util.logging.Logger;

public class ConnectionManager extends Emitter {
    public static final Logger logger = Logger.getLogger(ConnectionManager.class.getName());
    public boolean skipReconnect;
    public final Backoff backoff = new Backoff();
    public final URI uri;

    public ConnectionManager(URI uri) {
        this.uri = uri;
    }

    /** Tries a plain socket connect to the URI's host and port; the callback gets the outcome. */
    public void open(RetryCallback callback) {
        // The library's manager instead opens an engine socket and reports success only after its
        // handshake.
        int port = uri.getPort() > 0 ? uri.getPort() : "https".equals(uri.getScheme()) ? 443 : 80;
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(uri.getHost(), port), 5000);
        } catch (IOException e) {
            callback.call(e);
            return;
        }
        callback.call(null);
    }

    public static final class Backoff {
        public int attempts;
    }
}
