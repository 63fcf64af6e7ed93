// Small replacement of outside code: permission checks across API levels.
package compat;

import android.app.Activity;
import android.content.Context;
import android.os.Process;

public final class PermissionCompat {
    public static int checkPermission(Context context, String permission) {
        // Unlike AndroidX ContextCompat, this does not reject a null permission.
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }

    public static boolean shouldShowRationale(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }
}
