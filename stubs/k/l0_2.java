// Small replacement of outside code: the action bar menu item listener.
package k;

import o.q2;

public final class l0_2 implements q2 {
    public final m0_2 a;

    public l0_2(m0_2 bar) {
        a = bar;
    }
}
