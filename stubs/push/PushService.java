// Small replacement of outside code: the push messaging service, answering with the token registered on this device.
package push;

import java.util.function.Consumer;

public final class PushService {
    private static volatile String token;

    public static void setToken(String value) {
        token = value;
    }

    public static void getToken(Consumer<String> callback) {
        callback.accept(token);
    }
}
