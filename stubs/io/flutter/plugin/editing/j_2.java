// Small replacement of outside code: the text input plug-in.
package io.flutter.plugin.editing;

import ac.o_2;
import ac.q_2;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.autofill.AutofillManager;
import android.view.inputmethod.InputMethodManager;
import androidx.recyclerview.widget.m0_2;

public class j_2 {
    public final View a;
    public final InputMethodManager b;
    /** The input target: kind and client id. */
    public m0_2 e;
    public o_2 f;
    public g_2 h;
    /** A restart of the input is pending. */
    public boolean i;
    public boolean p;
    public Rect m;
    public q_2 o;

    public j_2(View a) {
        this.a = a;
        b = (InputMethodManager) a.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        h = new g_2(null, a);
    }

    /** Tells autofill that the previous client's field is gone. */
    public void d() {
        if (f != null && f.j != null) {
            AutofillManager autofill = a.getContext().getSystemService(AutofillManager.class);
            if (autofill != null) {
                autofill.notifyViewExited(a);
            }
        }
    }

    /** Lets autofill see the view only when the configuration has autofill. */
    public void e(o_2 configuration) {
        a.setImportantForAutofill(configuration.j != null ? View.IMPORTANT_FOR_AUTOFILL_YES : View.IMPORTANT_FOR_AUTOFILL_NO);
    }
}
