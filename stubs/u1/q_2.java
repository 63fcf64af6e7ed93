// Small replacement of outside code: a fixed-size object pool.
package u1;

public class q_2 {
    public final Object[] a;

    public q_2(int size) {
        a = new Object[size];
    }
}
