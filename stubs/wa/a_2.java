// Small replacement of outside code: a small JSON token reader.
package wa;

import java.io.IOException;
import java.io.Reader;

public class a_2 {
    /** Strictness mode. */
    public int o;
    private final Reader a;
    /** The peeked char; -2 when none is held. */
    private int b = -2;

    public a_2(Reader a) {
        this.a = a;
    }

    private int c() throws IOException {
        while (b == -2 || b == ',' || b == ':' || Character.isWhitespace(b)) {
            b = a.read();
        }
        return b;
    }

    /** Kind of the next token: 1 [, 2 ], 3 {, 4 }, 6 string, 7 number, 8 boolean, 9 null, 10 end. */
    public int S() throws IOException {
        int k = c();
        return k < 0 ? 10 : k == '[' ? 1 : k == ']' ? 2 : k == '{' ? 3 : k == '}' ? 4 : k == '"' ? 6
                : k == 't' || k == 'f' ? 8 : k == 'n' ? 9 : 7;
    }

    /** Consumes a bracket or brace. */
    public void skip() throws IOException {
        c();
        b = -2;
    }

    /** Reads a string (unquoted), name, number or literal as text. */
    public String next() throws IOException {
        StringBuilder s = new StringBuilder();
        if (c() == '"') {
            for (int k; (k = a.read()) >= 0 && k != '"'; ) {
                s.append((char) (k == '\\' ? a.read() : k));
            }
            b = -2;
        } else {
            while (b >= 0 && ",:]}".indexOf(b) < 0 && !Character.isWhitespace(b)) {
                s.append((char) b);
                b = a.read();
            }
        }
        return s.toString();
    }
}
