// Small replacement of outside code: exception helpers.
package a3;

import java.io.IOException;
import java.io.UncheckedIOException;

public final class g_2 {
    public static void f(IOException e) {
        throw new UncheckedIOException(e);
    }
}
