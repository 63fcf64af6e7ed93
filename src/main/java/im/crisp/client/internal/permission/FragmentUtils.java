/*
 * Tells whether a fragment can still use its activity.
 */
package im.crisp.client.internal.permission;

import android.app.Activity;

import androidx.fragment.app.Fragment;

public final class FragmentUtils {

    /**
     * True while the fragment is added to an activity that is not finishing.
     */
    public static boolean isActive(Fragment fragment) {
        // The activity is read once, so the null test and isFinishing see the same object.
        Activity activity = fragment.getActivity();
        return fragment.isAdded() && activity != null && !activity.isFinishing();
    }
}
