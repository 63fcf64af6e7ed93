// Small replacement of outside code: a JSON type adapter.
package pa;

import java.io.IOException;

public abstract class t_2<T> {
    public abstract T read(wa.a_2 in) throws IOException;
}
