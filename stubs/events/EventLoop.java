// Small replacement of outside code: the engine's single event-loop thread.
package events;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class EventLoop {
    private static volatile Thread thread;
    private static final ExecutorService loop = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "EventLoop");
        t.setDaemon(true);
        thread = t;
        return t;
    });

    /** Runs inline when already on the loop thread, else queues. */
    public static void exec(Runnable task) {
        if (Thread.currentThread() == thread)
            task.run();
        else
            loop.execute(task);
    }

    public static void nextTick(Runnable task) {
        loop.execute(task);
    }
}
