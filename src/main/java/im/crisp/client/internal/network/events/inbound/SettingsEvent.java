/*
 * Holds the notification config and defaults strings, both fixed at construction and possibly
 * null. SessionStore saves these and rebuilds them under its own keys.
 */
package im.crisp.client.internal.network.events.inbound;

public final class SettingsEvent {

    private final String notificationConfig;
    private final String notificationDefaults;

    public SettingsEvent(String notificationConfig, String notificationDefaults) {
        this.notificationConfig = notificationConfig;
        this.notificationDefaults = notificationDefaults;
    }

    public String getNotificationConfig() {
        return notificationConfig;
    }

    public String getNotificationDefaults() {
        return notificationDefaults;
    }
}
