// Small replacement of outside code: a provider.
package j6;

public interface a_2 {
    Object e();
}
