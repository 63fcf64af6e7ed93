// Small replacement of outside code: API 29 audio attribute options.
package m0;

import android.media.AudioAttributes;

public final class e_2 {
    public static void s(AudioAttributes.Builder builder) {
        builder.setAllowedCapturePolicy(AudioAttributes.ALLOW_CAPTURE_BY_ALL);
    }
}
