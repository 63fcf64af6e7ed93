// Small replacement of outside code: a page change listener.
package o;

public interface s0_2 {
    void f(int state);

    void h(int position);

    void i(int position, float offset);
}
