// Small replacement of outside code: a class reference.
package xd;

public final class d_2 {
    public final Class<?> a;

    public d_2(Class<?> a) {
        this.a = a;
    }
}
