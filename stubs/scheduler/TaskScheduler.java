// Small replacement of outside code: runs scheduled tasks on worker threads.
package scheduler;

import java.util.ArrayDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.logging.Logger;

public class TaskScheduler {
    public static final Logger logger = Logger.getLogger(TaskScheduler.class.getName());
    public final Backend backend;
    private final ArrayDeque<ScheduledTask> ready = new ArrayDeque<>();

    public TaskScheduler(ThreadPoolExecutor executor) {
        backend = new Backend(executor);
    }

    public synchronized void schedule(ScheduledTask task) {
        ready.add(task);
    }

    /** Next ready task, or null when none is left; call it holding this scheduler's monitor. */
    public ScheduledTask awaitNext() {
        // This returns at once, while the library's runner blocks until a delayed task is due.
        return ready.poll();
    }

    public static void runTask(TaskScheduler scheduler, ScheduledTask task) {
        task.work.run();
    }

    public static class Backend {
        public final ThreadPoolExecutor executor;

        Backend(ThreadPoolExecutor executor) {
            this.executor = executor;
        }
    }
}
