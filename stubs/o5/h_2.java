// Small replacement of outside code: an object built from its dependencies.
package o5;

import a2.g0_2;

import i6.g_2;

public final class h_2 {
    public final g_2 a;
    public final g0_2 b;

    public h_2(g_2 a, g0_2 b) {
        this.a = a;
        this.b = b;
    }
}
