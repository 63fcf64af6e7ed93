// Small replacement of outside code: a (kind, id) pair.
package androidx.recyclerview.widget;

public class m0_2 {
    public final int a;
    public final int b;

    public m0_2(int a, int b) {
        this.a = a;
        this.b = b;
    }
}
