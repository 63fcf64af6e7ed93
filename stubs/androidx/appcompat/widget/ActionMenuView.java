// Small replacement of outside code: the action menu view, on the platform one.
package androidx.appcompat.widget;

import android.content.Context;

import n.j_2;
import o.k_2;
import o.x1_2;

/**
 * Extends the platform ActionMenuView, where the AndroidX one extends LinearLayoutCompat.
 */
public class ActionMenuView extends android.widget.ActionMenuView {
    public k_2 t;
    public x1_2 A;
    public j_2 v;

    public ActionMenuView(Context context) {
        super(context);
    }
}
