// Small replacement of outside code: auto-scroll helper that drags a drop-down list.
package androidx.core.widget;

import android.widget.ListView;

import listview.DropDownList;

public class c_2 {
    public final a_2 a = new a_2();
    public final DropDownList c;
    /** The list that scrolls. */
    public final ListView q;
    /** o: animating; m: fresh start; n: cancel still to send. */
    public boolean o, m, n;

    public c_2(DropDownList list) {
        c = list;
        q = list;
    }

    /** Whether q can still scroll in the ramp's direction. */
    public boolean e() {
        return a.d != 0 && q.canScrollList(a.d > 0 ? 1 : -1);
    }
}
