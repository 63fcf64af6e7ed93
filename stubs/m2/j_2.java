// Small replacement of outside code: an entry registered under ids.
package m2;

public final class j_2 {
    public final long[] e;

    public j_2(long... ids) {
        e = ids;
    }
}
