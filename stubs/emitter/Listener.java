// Small replacement of outside code: an event emitter's listener.
package emitter;

public interface Listener {
    void call(Object... args);
}
