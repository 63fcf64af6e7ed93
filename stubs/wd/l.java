// Small replacement of outside code: a string result receiver.
package wd;

public interface l {
    void b(String result);
}
