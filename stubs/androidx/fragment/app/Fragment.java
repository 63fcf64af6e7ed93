// Small replacement of outside code: the AndroidX Fragment, with the lifecycle that its manager drives.
package androidx.fragment.app;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions;

import result.ActivityResultCallback;
import result.ResultLauncher;

public class Fragment {
    FragmentActivity activity;
    FragmentManager parentManager;
    FragmentManager childManager;
    View view;
    int containerId;
    String tag;
    boolean hidden;
    boolean resumed;

    public void onAttach(Context context) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDetach() {
    }

    public final FragmentManager getChildFragmentManager() {
        if (childManager == null) {
            childManager = new FragmentManager(null, this);
        }
        return childManager;
    }

    public final FragmentManager getParentFragmentManager() {
        if (parentManager == null) {
            throw new IllegalStateException("Fragment " + this + " not associated with a fragment manager.");
        }
        return parentManager;
    }

    public final boolean isAdded() {
        return activity != null;
    }

    public final boolean isVisible() {
        // AndroidX also needs the view to have a window token; this stub skips that check.
        return isAdded() && !hidden && view != null && view.getVisibility() == View.VISIBLE;
    }

    public final FragmentActivity getActivity() {
        return activity;
    }

    public final FragmentActivity requireActivity() {
        if (activity == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return activity;
    }

    public final Context requireContext() {
        return requireActivity();
    }

    public final ResultLauncher registerForActivityResult(RequestMultiplePermissions contract,
            ActivityResultCallback callback) {
        // Takes only the permissions contract, where AndroidX accepts any contract and throws once
        // the fragment is created.
        return new ResultLauncher(this, contract, callback);
    }
}
