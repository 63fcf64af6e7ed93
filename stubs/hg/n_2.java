// Small replacement of outside code: a converter.
package hg;

public interface n_2<F, T> {
    T a(F value);
}
