// Small replacement of outside code: the AndroidX FragmentActivity, which holds the fragment manager and dispatches its lifecycle.
package androidx.fragment.app;

import android.app.Activity;
import android.os.Bundle;
import android.util.SparseArray;

import result.ResultLauncher;

/**
 * Extends the platform Activity, where AndroidX's extends ComponentActivity and routes permission
 * results through its activity-result registry.
 */
public class FragmentActivity extends Activity {
    private final FragmentManager fragments = new FragmentManager(this, null);
    private final SparseArray<ResultLauncher> launchers = new SparseArray<>();
    private int nextRequestCode = 1;
    boolean stateSaved;
    boolean resumed;

    public FragmentManager getSupportFragmentManager() {
        return fragments;
    }

    @Override
    protected void onResume() {
        super.onResume();
        stateSaved = false;
        resumed = true;
        // AndroidX resumes fragments later, from onPostResume, not within onResume.
        fragments.dispatchResume();
    }

    @Override
    protected void onPause() {
        fragments.dispatchPause();
        resumed = false;
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        stateSaved = true;
    }

    @Override
    protected void onDestroy() {
        fragments.dispatchDetach();
        super.onDestroy();
    }

    /** Asks for the permissions; the answer goes back to the launcher. */
    public void requestPermissions(ResultLauncher launcher, String[] permissions) {
        int requestCode = nextRequestCode++;
        launchers.put(requestCode, launcher);
        requestPermissions(permissions, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        ResultLauncher launcher = launchers.get(requestCode);
        launchers.remove(requestCode);
        if (launcher != null) {
            launcher.deliver(permissions, grantResults);
        }
    }
}
