// Small replacement of outside code: an object built from its dependencies.
package o5;

import a2.g0_2;

import r5.e_2;

public final class o_2 {
    public final e_2 a, b, c, d;
    public final k_2 e, f;
    public final g0_2 g;

    public o_2(e_2 a, e_2 b, e_2 c, e_2 d, k_2 e, k_2 f, g0_2 g) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
    }
}
