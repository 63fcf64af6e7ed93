// Small replacement of outside code: the alert dialog's controller, holding its buttons.
package alert;

import android.widget.Button;

public final class PromptController {
    public final Button positiveButton;
    public final Button negativeButton;

    PromptController(Button positiveButton, Button negativeButton) {
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
    }
}
