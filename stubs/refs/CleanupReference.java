// Small replacement of outside code: a phantom reference with a cleanup action.
package refs;

import java.lang.ref.PhantomReference;
import java.lang.ref.ReferenceQueue;

public class CleanupReference extends PhantomReference<Object> {
    public final Runnable action;

    public CleanupReference(Object referent, ReferenceQueue<Object> queue, Runnable action) {
        super(referent, queue);
        this.action = action;
    }
}
