// Small replacement of outside code: connection of one API client.
package api;

import apiclient.ApiClient;

public class ClientConnection {
    public final ApiClient client;

    public ClientConnection(ApiClient client) {
        this.client = client;
    }

    /** Connects the client if it is not connected. */
    public void handle() {
        if (!client.connected) client.connect();
    }
}
