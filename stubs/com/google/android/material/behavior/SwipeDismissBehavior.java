// Small replacement of outside code: the swipe-to-dismiss behaviour.
package com.google.android.material.behavior;

import android.view.View;

import app.ui.DispatchHandler;

public class SwipeDismissBehavior<V extends View> {
    /** Swipe direction: 0 to the end, 1 to the start. */
    public int f;
    public DispatchHandler c;

    /** Whether the view may be dismissed. */
    public boolean b(View view) {
        return true;
    }
}
