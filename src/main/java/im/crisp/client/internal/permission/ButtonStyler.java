/*
 * Tints Material buttons with a see-through version of a colour.
 */
package im.crisp.client.internal.permission;

import android.content.res.ColorStateList;

import com.google.android.material.button.MaterialButton;

public final class ButtonStyler {

    /**
     * Tints the button's background with a light shade of the colour, so text in that colour stays
     * readable on it.
     */
    public static void applyColor(MaterialButton button, int color) {
        // Keeps the red, green and blue bytes and sets alpha to 0x1F. For example, 0xFF1972F5
        // becomes 0x1F1972F5.
        button.setBackgroundTintList(ColorStateList.valueOf((color & 0x00FFFFFF) | 0x1F000000));
    }
}
