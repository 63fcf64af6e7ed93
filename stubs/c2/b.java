// Small replacement of outside code: a helper bound to a context.
package c2;

import android.content.Context;

public class b {
    public final Context a;

    public b(Context a) {
        this.a = a;
    }
}
