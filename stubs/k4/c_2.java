// Small replacement of outside code: a listener subscription.
package k4;

import java.lang.reflect.Method;

public final class c_2 {
    private final Method a;
    private final Object b;
    private final Object c;

    public c_2(Method a, Object b, Object c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    /** Removes the listener: calls the remove method on the component with the proxy. */
    public void a() throws ReflectiveOperationException {
        a.invoke(b, c);
    }
}
