// Small replacement of outside code: the alert dialog builder.
package dialog;

import android.app.Activity;

import alert.DialogParams;
import alert.PromptDialog;

public final class AlertDialogBuilder {
    private final Activity activity;
    public final Object params = new DialogParams();

    public AlertDialogBuilder(Activity activity) {
        this.activity = activity;
    }

    public PromptDialog create() {
        return new PromptDialog(activity, (DialogParams) params);
    }
}
