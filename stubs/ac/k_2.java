// Small replacement of outside code: a method call result that keeps the answer.
package ac;

import bc.o_2;

public final class k_2 implements o_2 {
    public Object value;
    public boolean notImplemented;

    @Override
    public void success(Object value) {
        this.value = value;
    }

    @Override
    public void notImplemented() {
        notImplemented = true;
    }
}
