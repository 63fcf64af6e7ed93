// Small replacement of outside code: search widget with its query field.
package androidx.appcompat.widget;

import android.content.Context;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;

/**
 * Extends the platform LinearLayout, where AndroidX's SearchView extends LinearLayoutCompat.
 */
public class SearchView extends LinearLayout {
    public SearchView(Context context) {
        super(context);
    }

    public static class SearchAutoComplete extends AutoCompleteTextView {
        /** Soft keyboard still to be shown. */
        public boolean f;

        public SearchAutoComplete(Context context) {
            super(context);
        }
    }
}
