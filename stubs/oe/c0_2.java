// Small replacement of outside code: a response body.
package oe;

import df.k_2;

import java.io.IOException;

public class c0_2 {
    /** The reader made for this body, kept for later reads. */
    public a0_2 a;
    private final q_2 b;
    private final k_2 c;

    public c0_2(q_2 type, k_2 source) {
        b = type;
        c = source;
    }

    public k_2 i() {
        return c;
    }

    public q_2 d() {
        return b;
    }

    public void close() throws IOException {
        c.close();
    }
}
