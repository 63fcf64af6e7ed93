// Small replacement of outside code: the editing state shared with the plug-in.
package io.flutter.plugin.editing;

import ac.q_2;
import android.view.View;

import java.util.ArrayList;

public class g_2 {
    public final ArrayList<j_2> a = new ArrayList<>();
    public final View b;
    public q_2 c;

    public g_2(q_2 state, View view) {
        b = view;
        c = state;
    }

    public void a(j_2 listener) {
        a.add(listener);
    }

    public void e(j_2 listener) {
        a.remove(listener);
    }

    public void f(q_2 state) {
        c = state;
    }
}
