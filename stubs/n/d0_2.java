// Small replacement of outside code: a sub-menu.
package n;

import android.content.Context;

public class d0_2 extends l {
    public final l A;
    public final n_2 B;

    public d0_2(Context context, l parent, n_2 item) {
        super(context);
        A = parent;
        B = item;
    }

    @Override
    public l k() {
        return A.k();
    }
}
