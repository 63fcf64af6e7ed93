// Small replacement of outside code: an event emitter.
package emitter;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class Emitter {
    private final Map<String, List<Listener>> listeners = new ConcurrentHashMap<>();

    public void on(String event, Listener fn) {
        listeners.computeIfAbsent(event, k -> new CopyOnWriteArrayList<>()).add(fn);
    }

    public void emit(String event, Object... args) {
        List<Listener> fns = listeners.get(event);
        if (fns != null)
            for (Listener fn : fns)
                fn.call(args);
    }
}
