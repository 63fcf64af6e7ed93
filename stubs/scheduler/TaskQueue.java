// Small replacement of outside code: a named queue of tasks.
package scheduler;

public class TaskQueue {
    public final String name;

    public TaskQueue(String name) {
        this.name = name;
    }
}
