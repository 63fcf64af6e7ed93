// Small replacement of outside code: the result of a method call.
package bc;

public interface o_2 {
    void success(Object value);

    void notImplemented();
}
