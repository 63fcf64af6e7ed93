// Small replacement of outside code: text field layout with an end icon.
package com.google.android.material.textfield;

import android.content.Context;
import android.widget.ImageButton;
import android.widget.LinearLayout;

public class TextInputLayout extends LinearLayout {
    public final EndLayout c;

    public TextInputLayout(Context context) {
        super(context);
        c = new EndLayout(context);
        addView(c);
    }

    /** Trailing part of the field; g is the end icon. */
    public static class EndLayout extends LinearLayout {
        public final ImageButton g;

        public EndLayout(Context context) {
            super(context);
            g = new ImageButton(context);
            addView(g);
        }
    }
}
