/*
 * Holds the chat's theme colour as a process-wide enum value. It also gives a hash that changes
 * when that colour or the activity's night mode changes.
 */
package im.crisp.client.internal.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;

import java.util.Objects;

public final class ThemeUtils {

    /**
     * Changes when the chat colour or the night mode of the activity changes.
     */
    public static int getThemeHash(Activity activity) {
        // Masking keeps only the night-mode bits, so other uiMode changes, such as the device
        // type, leave the hash unchanged.
        int nightMode = activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        // The enum name is hashed rather than the colour int, so two entries sharing an int would
        // still hash differently.
        return Objects.hash(Colors.getThemeColor().name(), nightMode);
    }

    public enum Colors {
        BLUE(0xFF1972F5),
        GREEN(0xFF2E7D32),
        RED(0xFFC62828);

        /**
         * volatile and starting at BLUE, so every thread sees the latest setThemeColor.
         */
        private static volatile Colors themeColor = BLUE;

        private final int regular;

        Colors(int regular) {
            this.regular = regular;
        }

        public static Colors getThemeColor() {
            return themeColor;
        }

        public static void setThemeColor(Colors color) {
            themeColor = color;
        }

        public int getRegular(Context context) {
            return regular;
        }
    }
}
