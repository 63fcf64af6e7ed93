// Small replacement of outside code: bounds of points under a 4x4 transform.
package b6;

public final class s_2 {
    private final boolean a;
    private final double[] b;
    private final double[] c;

    /** m is column-major; bounds is [minX, maxX, minY, maxY]. */
    public s_2(boolean affine, double[] m, double[] bounds) {
        a = affine;
        b = m;
        c = bounds;
    }

    public void e(double x, double y) {
        double[] m = b;
        double w = a ? 1 : m[3] * x + m[7] * y + m[15];
        double tx = (m[0] * x + m[4] * y + m[12]) / w;
        double ty = (m[1] * x + m[5] * y + m[13]) / w;
        c[0] = Math.min(c[0], tx);
        c[1] = Math.max(c[1], tx);
        c[2] = Math.min(c[2], ty);
        c[3] = Math.max(c[3], ty);
    }
}
