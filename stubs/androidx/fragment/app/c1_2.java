// Small replacement of outside code: the fragment host's menu provider.
package androidx.fragment.app;

import android.view.MenuItem;

import androidx.core.view.s_2;

import n.l;

public final class c1_2 implements s_2 {
    public final Host a;

    public c1_2(Host host) {
        a = host;
    }

    @Override
    public boolean d(MenuItem item) {
        return a.d(item);
    }

    /** The fragment host: prepares the menu and handles items. */
    public interface Host extends s_2 {
        void t(l menu);
    }
}
