/*
 * Returns the app's manifest label, resolved through the package manager, as plain text.
 */
package im.crisp.client.internal.ui;

import android.content.Context;

public final class AppUtils {

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}
