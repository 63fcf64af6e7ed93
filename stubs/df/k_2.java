// Small replacement of outside code: a source of bytes.
package df;

import java.io.FilterInputStream;
import java.io.InputStream;

public class k_2 extends FilterInputStream {
    public k_2(InputStream in) {
        super(in);
    }
}
