// Small replacement of outside code: the toolbar widget, on the platform toolbar.
package androidx.appcompat.widget;

import android.content.Context;
import android.view.MenuItem;

import androidx.core.view.s_2;

import app.network.ConnectivityHandler;

import java.util.concurrent.CopyOnWriteArrayList;

import o.q2;

/**
 * Extends the platform Toolbar, where the AndroidX Toolbar extends ViewGroup directly.
 */
public class Toolbar extends android.widget.Toolbar {
    public ActionMenuView a_5;
    public final Providers G = new Providers();
    public ConnectivityHandler g0;
    public q2 I;

    public Toolbar(Context context) {
        super(context);
    }

    /** Whether the overflow menu is showing. */
    public boolean o() {
        return a_5 != null && a_5.t != null && a_5.t.h();
    }

    /** Shows the overflow menu through the presenter. */
    public void u() {
        if (a_5 != null && a_5.t != null) {
            a_5.t.i();
        }
    }

    /** The menu providers: the first that handles an item takes it. */
    public static final class Providers {
        public final CopyOnWriteArrayList<s_2> b = new CopyOnWriteArrayList<>();

        public boolean a(MenuItem item) {
            for (s_2 provider : b) {
                if (provider.d(item)) {
                    return true;
                }
            }
            return false;
        }
    }
}
