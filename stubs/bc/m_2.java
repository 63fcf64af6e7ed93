// Small replacement of outside code: a method call on a channel.
package bc;

public final class m_2 {
    public final String a;
    public final Object b;

    public m_2(String method, Object arguments) {
        a = method;
        b = arguments;
    }
}
