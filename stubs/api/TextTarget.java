// Small replacement of outside code: target that shows text in a view.
package api;

import android.widget.TextView;

public class TextTarget {
    public final TextView textView;

    public TextTarget(TextView textView) {
        this.textView = textView;
    }
}
