// Small replacement of outside code: a task runner.
package re;

public final class e_2 {
    /** The shared runner. */
    public static final e_2 h = new e_2();
}
