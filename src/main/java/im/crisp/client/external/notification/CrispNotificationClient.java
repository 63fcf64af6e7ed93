/*
 * Keeps an in-memory on/off flag for chat push notifications and stores notification settings in
 * their own preferences file. It also passes the device token from the push service on to the
 * session manager.
 */
package im.crisp.client.external.notification;

import android.content.Context;

import androidx.annotation.Nullable;

import im.crisp.client.internal.session.SessionManager;
import push.PushService;

/**
 * Push notifications of the chat: whether they are on, their settings and the device token.
 */
public final class CrispNotificationClient {

    /**
     * volatile, so a value set on one thread is seen by readers on others. It is never persisted
     * and starts false in every new process.
     */
    private static volatile boolean enabled;

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean value) {
        enabled = value;
    }

    public static void saveNotificationSettings(Context context, String config, String defaults) {
        // Both keys go in one edit, and apply writes them asynchronously. This file is separate
        // from the crisp_session file that SessionStore uses.
        context.getSharedPreferences("crisp_notifications", Context.MODE_PRIVATE).edit()
                .putString("config", config)
                .putString("defaults", defaults)
                .apply();
    }

    /**
     * Asks the push service for this device's token; the callback may get null.
     */
    public static void fetchToken(TokenCallback callback) {
        PushService.getToken(callback::onToken);
    }

    public static void sendTokenToCrisp(Context context, String token) {
        // SessionManager saves the token in SessionStore and then queues it in its outbox as
        // push_token: followed by the token.
        SessionManager.getInstance().sendPushToken(context, token);
    }

    public interface TokenCallback {
        void onToken(@Nullable String token);
    }
}
