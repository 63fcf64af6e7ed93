// Small replacement of outside code: a media type.
package oe;

import java.nio.charset.Charset;

public class q_2 {
    private final String a;

    public q_2(String a) {
        this.a = a;
    }

    /** The charset named by the charset parameter, else (none, or not a supported one) the given default. */
    public Charset a(Charset fallback) {
        for (String param : a.split(";")) {
            String p = param.trim();
            if (p.regionMatches(true, 0, "charset=", 0, 8)) {
                try {
                    return Charset.forName(p.substring(8).replace("\"", ""));
                } catch (IllegalArgumentException unsupported) {
                    return fallback;
                }
            }
        }
        return fallback;
    }
}
