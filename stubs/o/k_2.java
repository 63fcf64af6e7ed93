// Small replacement of outside code: the action menu presenter.
package o;

import n.l;
import n.w_2;

public class k_2 {
    public l c;
    public w_2 e;
    private boolean overflowShowing;

    public boolean h() {
        return overflowShowing;
    }

    /** Shows the overflow menu. */
    public void i() {
        overflowShowing = true;
    }
}
