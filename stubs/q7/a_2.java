// Small replacement of outside code: the proxy of the remote service, and a stand-in service.
package q7;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;

public final class a_2 extends w7.a_2 {
    public static final String DESCRIPTOR = "q7.a_2";

    public a_2(IBinder binder) {
        super(binder, DESCRIPTOR);
    }

    /** Stand-in for the remote service: reads what the call's parcel carries. */
    public static final class Service extends Binder {
        public int code = -1;
        public int flags;
        public int requestFlag;
        public String request;

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            data.enforceInterface(DESCRIPTOR);
            this.code = code;
            this.flags = flags;
            requestFlag = data.readInt();
            request = requestFlag == 1 ? data.readString() : null;
            return true;
        }
    }
}
