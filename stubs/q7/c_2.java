// Small replacement of outside code: the client of the remote service.
package q7;

import android.os.IBinder;

public final class c_2 extends com.google.android.gms.common.internal.a_2 {
    private final IBinder binder;

    public c_2(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public Object q() {
        return new a_2(binder);
    }
}
