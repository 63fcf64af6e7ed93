// Small replacement of outside code: speed ramp of the auto-scroll helper.
package androidx.core.widget;

public class a_2 {
    /** Speed at the peak, pixels per ms. */
    public float d;
    /** e: start time; f: time of the last delta; g: stop time, -1 while running. */
    public long e, f, g = -1;
    /** Peak ramp value. */
    public float h;
    /** Ramp length in ms: up after e, down after g. */
    public int i;

    /** Ramp value at time t: rises from 0 to h over i ms after e, falls back to 0 over i ms after g. */
    public float a(long t) {
        boolean up = g < 0 || t < g;
        float x = i <= 0 ? (up ? 1 : 0) : (up ? t - e : g + i - t) / (float) i;
        return h * Math.max(0f, Math.min(1f, x));
    }
}
