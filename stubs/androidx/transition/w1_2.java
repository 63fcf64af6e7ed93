// Small replacement of outside code: the held values of a provider.
package androidx.transition;

public final class w1_2 {
    public final Object c, d;

    public w1_2(Object c, Object d) {
        this.c = c;
        this.d = d;
    }
}
