/*
 * Defines the action string that receivers must filter on to learn the chat closed, and sends that
 * broadcast with no extras.
 */
package im.crisp.client.external;

import android.content.Context;
import android.content.Intent;

public final class Crisp {

    public static final String ACTION_CHAT_CLOSED = "im.crisp.client.CHAT_CLOSED";

    /**
     * Tells the host app, by a broadcast to its own package, that the chat was closed.
     */
    public static void notifyChatClosed(Context context) {
        context.sendBroadcast(new Intent(ACTION_CHAT_CLOSED).setPackage(context.getPackageName()));
    }
}
