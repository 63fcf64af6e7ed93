// Small replacement of outside code: the held values of a provider.
package o;

public final class x2_2 {
    public final Object a, b, c, d, e, f, g;

    public x2_2(Object a, Object b, Object c, Object d, Object e, Object f, Object g) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
    }
}
