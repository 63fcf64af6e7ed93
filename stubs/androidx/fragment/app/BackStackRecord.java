// Small replacement of outside code: the AndroidX fragment transaction, run on the main thread after commit.
package androidx.fragment.app;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class BackStackRecord {
    private final FragmentManager manager;
    private final List<Runnable> ops = new ArrayList<>();
    private final List<Runnable> committed = new ArrayList<>();

    public BackStackRecord(FragmentManager manager) {
        this.manager = manager;
    }

    /** Adds the fragment to the container under the tag. */
    public void add(int containerId, Fragment fragment, String tag) {
        ops.add(() -> manager.add(fragment, containerId, tag));
    }

    public void hide(Fragment fragment) {
        ops.add(() -> manager.setHidden(fragment, true));
    }

    public void show(Fragment fragment) {
        ops.add(() -> manager.setHidden(fragment, false));
    }

    public void remove(Fragment fragment) {
        ops.add(() -> manager.remove(fragment));
    }

    /** Runs the runnable once the transaction is committed. */
    public void runOnCommit(Runnable runnable) {
        committed.add(runnable);
    }

    /**
     * Unlike AndroidX, this neither refuses a second commit nor returns an id, and it runs the ops
     * from a new main-thread post instead of the manager's pending queue.
     */
    public void commitInternal(boolean allowStateLoss) {
        if (!allowStateLoss && manager.isStateSaved()) {
            throw new IllegalStateException("Can not perform this action after onSaveInstanceState");
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            ops.forEach(Runnable::run);
            committed.forEach(Runnable::run);
        });
    }
}
