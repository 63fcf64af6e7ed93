// Small replacement of outside code: the method call handler of a channel.
package bc;

public interface n_2 {
    void onMethodCall(m_2 call, o_2 result);
}
