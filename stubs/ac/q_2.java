// Small replacement of outside code: an editing state.
package ac;

public class q_2 {
    public final String a;
    /** Composing start and end. */
    public final int d;
    public final int e;

    public q_2(String a, int d, int e) {
        this.a = a;
        this.d = d;
        this.e = e;
    }
}
