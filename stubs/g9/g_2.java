// Small replacement of outside code: the dismiss callback.
package g9;

public interface g_2 {
    /** The view was dismissed with that event. */
    void a(int event);
}
