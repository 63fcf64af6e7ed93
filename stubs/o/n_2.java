// Small replacement of outside code: the menu item hover listener.
package o;

import android.view.MenuItem;

import n.l;

public interface n_2 {
    void c(l menu, MenuItem item);

    void o(l menu, n.n_2 item);
}
