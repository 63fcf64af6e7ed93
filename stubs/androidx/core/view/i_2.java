// Small replacement of outside code: creates an asynchronous Handler.
package androidx.core.view;

import android.os.Handler;
import android.os.Looper;

public final class i_2 {
    public static Handler a(Looper looper) {
        return Handler.createAsync(looper);
    }
}
