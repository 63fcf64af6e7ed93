// Small replacement of outside code: a menu provider.
package androidx.core.view;

import android.view.MenuItem;

public interface s_2 {
    /** Handles the selected item; true when it did. */
    boolean d(MenuItem item);
}
