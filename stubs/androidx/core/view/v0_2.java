// Small replacement of outside code: the view compat helper's static state.
package androidx.core.view;

import android.view.View;

import java.util.WeakHashMap;

public final class v0_2 {
    public static final WeakHashMap<View, Object> a = new WeakHashMap<>();
}
