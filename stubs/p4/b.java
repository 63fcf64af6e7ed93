// Small replacement of outside code: a value consumer.
package p4;

public interface b {
    void accept(Object value);
}
