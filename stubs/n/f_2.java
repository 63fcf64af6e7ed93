// Small replacement of outside code: the cascading menu popup.
package n;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class f_2 {
    public final Handler f = new Handler(Looper.getMainLooper());
    /** The open menus, outermost first. */
    public final List<e_2> h = new ArrayList<>();
}
