// Small replacement of outside code: log lines of the task scheduler.
package tasklog;

import scheduler.ScheduledTask;
import scheduler.TaskQueue;
import scheduler.TaskScheduler;

public final class TaskLogger {
    public static void log(ScheduledTask task, TaskQueue queue, String message) {
        TaskScheduler.logger.fine(queue.name + " " + message + ": " + task.name);
    }

    /** Nanoseconds as whole s, ms or µs. */
    public static String formatDuration(long ns) {
        // These values are truncated, while the library's version rounds to the nearest unit and
        // pads to six characters.
        if (ns >= 1_000_000_000L) return ns / 1_000_000_000L + " s";
        if (ns >= 1_000_000L) return ns / 1_000_000L + " ms";
        return ns / 1_000L + " µs";
    }
}
