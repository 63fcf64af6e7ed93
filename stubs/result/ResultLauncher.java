// Small replacement of outside code: the launcher of an activity-result request for a fragment.
package result;

import androidx.fragment.app.Fragment;
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions;

public final class ResultLauncher {
    private final Fragment fragment;
    private final RequestMultiplePermissions contract;
    private final ActivityResultCallback callback;

    public ResultLauncher(Fragment fragment, RequestMultiplePermissions contract,
            ActivityResultCallback callback) {
        this.fragment = fragment;
        this.contract = contract;
        this.callback = callback;
    }

    public void launch(String[] permissions) {
        fragment.requireActivity().requestPermissions(this, permissions);
    }

    /**
     * The callback runs only here, unlike AndroidX, whose registry delivers permission results
     * itself.
     */
    public void deliver(String[] permissions, int[] grantResults) {
        callback.onActivityResult(contract.parseResult(permissions, grantResults));
    }
}
