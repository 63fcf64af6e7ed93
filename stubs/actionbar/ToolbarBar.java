// Small replacement of outside code: action bar drawn by a toolbar.
package actionbar;

import android.view.Menu;
import android.view.Window;

public class ToolbarBar {
    public final Window.Callback windowCallback;
    private final Menu menu;

    public ToolbarBar(Window.Callback windowCallback, Menu menu) {
        this.windowCallback = windowCallback;
        this.menu = menu;
    }

    public Menu getMenu() {
        return menu;
    }
}
