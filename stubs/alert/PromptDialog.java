// Small replacement of outside code: an alert dialog with a title, a message and two buttons.
package alert;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

public final class PromptDialog extends Dialog {
    public final PromptController controller;

    public PromptDialog(Context context, DialogParams params) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(context);
        title.setText(params.title);
        TextView message = new TextView(context);
        message.setText(params.message);
        layout.addView(title);
        layout.addView(message);
        controller = new PromptController(
                button(layout, params.positiveButtonText, params.positiveButtonListener, DialogInterface.BUTTON_POSITIVE),
                button(layout, params.negativeButtonText, params.negativeButtonListener, DialogInterface.BUTTON_NEGATIVE));
        setContentView(layout);
        setCancelable(params.cancelable);
    }

    private Button button(LinearLayout layout, CharSequence text, DialogInterface.OnClickListener listener, int which) {
        Button button = new MaterialButton(getContext());
        button.setText(text);
        button.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(this, which);
            }
            dismiss();
        });
        layout.addView(button);
        return button;
    }
}
