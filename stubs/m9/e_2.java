// Small replacement of outside code: the splitter's iterator over the parts.
package m9;

import app.network.ConnectivityHandler;
import app.ui.DispatchHandler;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class e_2 implements Iterator<String> {
    private final String a;
    private final String b;
    private int c;

    /** The separator is the text of the matcher's target (a char or a string); an empty one is refused. */
    public e_2(DispatchHandler matcher, ConnectivityHandler splitter, CharSequence text) {
        a = String.valueOf(matcher.target);
        if (a.isEmpty()) {
            throw new IllegalArgumentException("The separator may not be empty.");
        }
        b = text.toString();
    }

    @Override
    public boolean hasNext() {
        return c >= 0;
    }

    @Override
    public String next() {
        if (c < 0) {
            throw new NoSuchElementException();
        }
        int end = b.indexOf(a, c);
        String part = b.substring(c, end < 0 ? b.length() : end);
        c = end < 0 ? -1 : end + a.length();
        return part;
    }
}
