// Small replacement of outside code: the toolbar action bar.
package k;

import android.view.Window;

import androidx.appcompat.widget.Toolbar;

public final class m0_2 {
    public final Decor a;
    public final Window.Callback b;

    public m0_2(Toolbar toolbar, Window.Callback callback) {
        a = new Decor(toolbar);
        b = callback;
    }

    /** Wraps the toolbar the bar is drawn on. */
    public static final class Decor {
        public final Toolbar a;

        Decor(Toolbar toolbar) {
            a = toolbar;
        }
    }
}
