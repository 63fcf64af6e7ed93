// Small replacement of outside code: the error for a failed HTTP response.
package a8;

import hg.r0_2;

public class b extends RuntimeException {
    public final int a;

    public b(r0_2<?> response) {
        super("HTTP " + response.a.a + " " + response.a.b);
        a = response.a.a;
    }
}
