// Small replacement of outside code: the base of a remote service proxy.
package w7;

import android.os.IBinder;

public class a_2 {
    public final IBinder f;
    public final String g;

    public a_2(IBinder binder, String descriptor) {
        f = binder;
        g = descriptor;
    }
}
