// Small replacement of outside code: the menu presenter callback.
package n;

public interface w_2 {
    void a(l menu, boolean allMenusAreClosing);

    boolean d(l subMenu);
}
