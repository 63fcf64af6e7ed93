// Small replacement of outside code: a helper bound to a TextView.
package i1;

import android.widget.TextView;

public class g_2 {
    public final TextView a;

    public g_2(TextView a) {
        this.a = a;
    }
}
