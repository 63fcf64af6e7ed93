// Small replacement of outside code: creates an asynchronous Handler.
package androidx.core.os;

import android.os.Handler;
import android.os.Looper;

public final class HandlerCompat {
    public static Handler createAsync(Looper looper) {
        // Needs API 28, unlike AndroidX, which also supports older versions.
        return Handler.createAsync(looper);
    }
}
