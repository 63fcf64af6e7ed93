/*
 * A ViewPager subclass that adds only a Context constructor and no behaviour of its own.
 */
package im.crisp.client.internal.z;

import android.content.Context;

import androidx.viewpager.widget.ViewPager;

public class f_2 extends ViewPager {
    public f_2(Context context) {
        super(context);
    }
}
