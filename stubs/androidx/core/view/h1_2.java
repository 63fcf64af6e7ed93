// Small replacement of outside code: the delayed step of a hovered cascading sub-menu.
package androidx.core.view;

import app.ui.DispatchHandler;

import n.e_2;
import n.l;
import n.n_2;

public final class h1_2 implements Runnable {
    private final e_2 next;

    public h1_2(DispatchHandler handler, e_2 next, n_2 item, l menu, int kind) {
        this.next = next;
    }

    /** The menu after the hovered one closes, making way for the hovered item. */
    @Override
    public void run() {
        if (next != null) {
            next.b.c(false);
        }
    }
}
