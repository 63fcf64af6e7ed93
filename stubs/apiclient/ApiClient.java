// Small replacement of outside code: an API client.
package apiclient;

public class ApiClient {
    public boolean connected;
    public String disconnectReason;

    public void connect() {
        connected = true;
    }

    public void disconnect(String reason) {
        connected = false;
        disconnectReason = reason;
    }
}
