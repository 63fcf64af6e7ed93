// Small replacement of outside code: API 32 audio attribute options.
package h2;

import android.media.AudioAttributes;

public final class l {
    public static void k(AudioAttributes.Builder builder) {
        builder.setSpatializationBehavior(AudioAttributes.SPATIALIZATION_BEHAVIOR_AUTO);
    }

    public static void e(AudioAttributes.Builder builder) {
        builder.setIsContentSpatialized(false);
    }
}
