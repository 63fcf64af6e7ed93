// Small replacement of outside code: a body's character reader.
package oe;

import df.k_2;

import java.io.InputStreamReader;
import java.nio.charset.Charset;

public class a0_2 extends InputStreamReader {
    public a0_2(k_2 source, Charset charset) {
        super(source, charset);
    }
}
