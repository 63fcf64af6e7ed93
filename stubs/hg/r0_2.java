// Small replacement of outside code: an HTTP response with its converted body.
package hg;

public final class r0_2<T> {
    public final Raw a;
    public final T b;

    public r0_2(Raw a, T b) {
        this.a = a;
        this.b = b;
    }

    /** The raw response: status code and message. */
    public static final class Raw {
        public final int a;
        public final String b;

        public Raw(int a, String b) {
            this.a = a;
            this.b = b;
        }

        public boolean d() {
            return a >= 200 && a < 300;
        }
    }
}
