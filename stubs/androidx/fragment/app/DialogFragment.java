// Small replacement of outside code: the AndroidX DialogFragment, whose view is shown in a dialog.
package androidx.fragment.app;

import android.app.Dialog;
import android.content.Context;

public class DialogFragment extends Fragment {
    private Dialog dialog;

    public void show(FragmentManager manager, String tag) {
        BackStackRecord transaction = new BackStackRecord(manager);
        transaction.add(0, this, tag);
        transaction.commitInternal(false);
    }

    public void dismiss() {
        if (parentManager != null) {
            BackStackRecord transaction = new BackStackRecord(parentManager);
            transaction.remove(this);
            // Allows state loss, where AndroidX's dismiss() commits normally and throws once state
            // is saved.
            transaction.commitInternal(true);
        }
    }

    void showDialog(Context context) {
        dialog = new Dialog(context);
        if (view != null) {
            dialog.setContentView(view);
        }
        dialog.setOnDismissListener(d -> dismiss());
        dialog.show();
    }

    void closeDialog() {
        if (dialog != null) {
            dialog.setOnDismissListener(null);
            dialog.dismiss();
            dialog = null;
        }
    }
}
