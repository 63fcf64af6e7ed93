// Small replacement of outside code: an open menu of a cascading popup.
package n;

public final class e_2 {
    public final l b;

    public e_2(l menu) {
        b = menu;
    }
}
