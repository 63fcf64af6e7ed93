/*
 * Persists the session's notification settings and push token in a private preferences file,
 * behind a lazily made singleton. Settings are stored as two strings and rebuilt into a new
 * SettingsEvent on each read. Whether the config key is present decides if any settings exist at
 * all.
 */
package im.crisp.client.internal.store;

import android.content.Context;
import android.content.SharedPreferences;

import im.crisp.client.internal.network.events.inbound.SettingsEvent;

/**
 * The session's settings and push token, kept in SharedPreferences.
 */
public final class SessionStore {

    private static SessionStore instance;

    private final SharedPreferences preferences;

    private SessionStore(Context context) {
        preferences = context.getSharedPreferences("crisp_session", Context.MODE_PRIVATE);
    }

    public static synchronized SessionStore getInstance(Context context) {
        if (instance == null) {
            // Keeps the application context rather than the one passed in, so the singleton holds
            // no activity. Later calls ignore their context.
            instance = new SessionStore(context.getApplicationContext());
        }
        return instance;
    }

    public SettingsEvent getSettings() {
        // A missing config key means no settings were saved. putString with a null value removes
        // the key, so saving a null config also reads back as null here.
        if (!preferences.contains("notification_config")) {
            return null;
        }
        // Defaults can be null even when the config is present, if it was saved as null.
        return new SettingsEvent(preferences.getString("notification_config", null),
                preferences.getString("notification_defaults", null));
    }

    public void setSettings(SettingsEvent settings) {
        preferences.edit()
                .putString("notification_config", settings.getNotificationConfig())
                .putString("notification_defaults", settings.getNotificationDefaults())
                .apply();
    }

    public String getPushToken() {
        return preferences.getString("push_token", null);
    }

    public void setPushToken(String token) {
        // apply updates memory at once and the disk in the background. A null token removes the
        // key, so getPushToken returns null after that.
        preferences.edit().putString("push_token", token).apply();
    }
}
