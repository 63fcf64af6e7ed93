// Small replacement of outside code: the menu builder callback.
package n;

import android.view.MenuItem;

public interface j_2 {
    boolean b(l menu, MenuItem item);

    void g(l menu);
}
