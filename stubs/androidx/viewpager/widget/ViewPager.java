// Small replacement of outside code: a pager of full-size pages.
package androidx.viewpager.widget;

import android.content.Context;
import android.view.ViewGroup;

public class ViewPager extends ViewGroup {
    /** 0 idle, 1 dragging, 2 settling. */
    public int scrollState;

    public ViewPager(Context context) {
        super(context);
    }

    public void setScrollState(int state) {
        scrollState = state;
    }

    /** Lays the pages out again for the current position. */
    public void populate() {
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // All pages overlap at the origin, whereas ViewPager lays pages side by side.
        for (int k = 0; k < getChildCount(); k++) getChildAt(k).layout(0, 0, r - l, b - t);
    }
}
