// Small replacement of outside code: a task's completion source.
package g8;

import java.util.concurrent.CompletableFuture;

public final class j_2 {
    public final CompletableFuture<Object> b = new CompletableFuture<>();

    /** Completes the task with that result. */
    public void a(Object result) {
        b.complete(result);
    }
}
