// Small replacement of outside code: per-index counters of fixed size.
package bd;

public final class d_2 {
    public final int[] a;

    public d_2(int size) {
        a = new int[size];
    }

    /** Counts one more for that index. */
    public void b(int index) {
        a[index]++;
    }
}
