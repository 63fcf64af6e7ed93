// Small replacement of outside code: a time-based id generator.
package ids;

public final class IdGenerator {
    private static long last;

    /** The current time in base 36, increasing between calls. */
    public static synchronized String next() {
        last = Math.max(last + 1, System.currentTimeMillis());
        return Long.toString(last, 36);
    }
}
