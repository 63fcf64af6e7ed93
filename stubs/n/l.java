// Small replacement of outside code: the menu, built on the platform menu builder.
package n;

import android.content.Context;

import com.android.internal.view.menu.MenuBuilder;

public class l extends MenuBuilder {
    public l(Context context) {
        super(context);
    }

    /** The root menu: this one, or a sub-menu's parent root. */
    public l k() {
        return this;
    }

    /** Closes the menu, telling its presenters. */
    public void c(boolean allMenusAreClosing) {
        close(allMenusAreClosing);
    }
}
