// Small replacement of outside code: a request to the remote service.
package o7;

import android.os.Parcel;

public final class k_2 {
    public final String a;

    public k_2(String a) {
        this.a = a;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(a);
    }
}
