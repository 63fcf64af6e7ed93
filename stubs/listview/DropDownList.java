// Small replacement of outside code: the list shown in a drop-down popup.
package listview;

import android.content.Context;
import android.widget.ListView;

public class DropDownList extends ListView {
    /** Runnable posted to refresh the drawable state, null when none is pending. */
    public Runnable pendingRunnable;

    public DropDownList(Context context) {
        super(context);
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
    }
}
