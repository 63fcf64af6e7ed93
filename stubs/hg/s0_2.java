// Small replacement of outside code: a Consumer proxy's handler.
package hg;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public final class s0_2 implements InvocationHandler {
    private final xd.d_2 a;
    private final p4.b b;

    public s0_2(xd.d_2 a, p4.b b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public Object invoke(Object proxy, Method m, Object[] args) {
        switch (m.getName()) {
            case "equals":
                return proxy == args[0];
            case "hashCode":
                return System.identityHashCode(proxy);
            case "toString":
                return "Consumer of " + a.a.getName();
            case "accept":
                // Values of other types are dropped.
                if (a.a.isInstance(args[0])) {
                    b.accept(args[0]);
                }
                return null;
            default:
                throw new UnsupportedOperationException(m.getName());
        }
    }
}
