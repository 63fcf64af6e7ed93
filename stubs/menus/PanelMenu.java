// Small replacement of outside code: the panel menu, on the framework's menu builder.
package menus;

import android.content.Context;

import com.android.internal.view.menu.MenuBuilder;

public class PanelMenu extends MenuBuilder {
    public PanelMenu(Context context) {
        super(context);
    }

    /** Holds item-change notices until resumeUpdates(). */
    public void pauseUpdates() {
        stopDispatchingItemsChanged();
    }

    public void resumeUpdates() {
        startDispatchingItemsChanged();
    }
}
