// Small replacement of outside code: an HTTP call.
package hg;

public interface e_2<T> {
}
