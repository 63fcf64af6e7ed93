// Small replacement of outside code: the AndroidX FragmentManager, adding fragments' views to their containers.
package androidx.fragment.app;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {
    private final FragmentActivity activity;
    private final Fragment parent;
    private final List<Fragment> fragments = new ArrayList<>();

    FragmentManager(FragmentActivity activity, Fragment parent) {
        this.activity = activity;
        this.parent = parent;
    }

    private FragmentActivity host() {
        return parent != null ? parent.activity : activity;
    }

    /** Whether the host's state is saved, after which a commit would be lost. */
    public boolean isStateSaved() {
        // AndroidX also treats a stopped manager as saved; here only onSaveInstanceState sets the
        // flag.
        FragmentActivity host = host();
        return host != null && host.stateSaved;
    }

    /** The fragment last added to that container. */
    public Fragment findFragmentById(int containerId) {
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (fragments.get(i).containerId == containerId) {
                return fragments.get(i);
            }
        }
        return null;
    }

    /** The fragment last added under that tag. */
    public Fragment findFragmentByTag(String tag) {
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (tag != null && tag.equals(fragments.get(i).tag)) {
                return fragments.get(i);
            }
        }
        return null;
    }

    void add(Fragment fragment, int containerId, String tag) {
        FragmentActivity host = host();
        fragment.parentManager = this;
        fragment.containerId = containerId;
        fragment.tag = tag;
        fragment.activity = host;
        fragments.add(fragment);
        // Only onAttach, onCreateView and onResume run here; AndroidX also calls onCreate,
        // onViewCreated and onStart.
        fragment.onAttach(host);
        View root = parent != null ? parent.view : host.getWindow().getDecorView();
        // An id that matches no view leaves the view unattached here, where AndroidX throws
        // IllegalArgumentException.
        ViewGroup container = containerId != 0 ? root.findViewById(containerId) : null;
        fragment.view = fragment.onCreateView(LayoutInflater.from(host), container, null);
        if (fragment instanceof DialogFragment) {
            ((DialogFragment) fragment).showDialog(host);
        } else if (container != null && fragment.view != null) {
            container.addView(fragment.view);
        }
        setHidden(fragment, fragment.hidden);
        if (parent != null ? parent.resumed : host.resumed) {
            fragment.resumed = true;
            fragment.onResume();
        }
    }

    void setHidden(Fragment fragment, boolean hidden) {
        fragment.hidden = hidden;
        if (fragment.view != null) {
            fragment.view.setVisibility(hidden ? View.GONE : View.VISIBLE);
        }
    }

    void remove(Fragment fragment) {
        if (!fragments.remove(fragment)) {
            return;
        }
        if (fragment.resumed) {
            fragment.resumed = false;
            fragment.onPause();
        }
        if (fragment instanceof DialogFragment) {
            ((DialogFragment) fragment).closeDialog();
        } else if (fragment.view != null && fragment.view.getParent() != null) {
            ((ViewGroup) fragment.view.getParent()).removeView(fragment.view);
        }
        if (fragment.childManager != null) {
            fragment.childManager.dispatchDetach();
        }
        // Unlike AndroidX, onDestroyView and onDestroy are not called first.
        fragment.onDetach();
        fragment.activity = null;
    }

    void dispatchResume() {
        for (Fragment fragment : new ArrayList<>(fragments)) {
            fragment.resumed = true;
            fragment.onResume();
            if (fragment.childManager != null) {
                fragment.childManager.dispatchResume();
            }
        }
    }

    void dispatchPause() {
        for (Fragment fragment : new ArrayList<>(fragments)) {
            if (fragment.childManager != null) {
                fragment.childManager.dispatchPause();
            }
            fragment.resumed = false;
            fragment.onPause();
        }
    }

    void dispatchDetach() {
        for (Fragment fragment : new ArrayList<>(fragments)) {
            remove(fragment);
        }
    }
}
