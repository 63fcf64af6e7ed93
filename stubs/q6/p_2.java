// Small replacement of outside code: a string result receiver.
package q6;

public interface p_2 {
    void b(String result);
}
