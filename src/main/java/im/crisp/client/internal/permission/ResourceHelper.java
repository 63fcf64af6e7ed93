/*
 * Resolves a string resource name to its id in the calling app's package at run time, so callers
 * can test for 0 first.
 */
package im.crisp.client.internal.permission;

import android.content.Context;

public final class ResourceHelper {

    /**
     * The id of the app's string resource with that name, or 0 when there is none.
     */
    public static int getStringId(Context context, String name) {
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }
}
