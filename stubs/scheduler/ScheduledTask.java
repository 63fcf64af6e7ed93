// Small replacement of outside code: a named task of a queue.
package scheduler;

public class ScheduledTask {
    public final String name;
    public final TaskQueue queue;
    public final Runnable work;

    public ScheduledTask(String name, TaskQueue queue, Runnable work) {
        this.name = name;
        this.queue = queue;
        this.work = work;
    }
}
