// Small replacement of outside code: a call's callback.
package hg;

public interface h_2<T> {
    void onResponse(e_2<T> call, r0_2<T> response);

    void onFailure(e_2<T> call, Throwable t);
}
