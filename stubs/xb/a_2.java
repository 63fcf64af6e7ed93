// Small replacement of outside code: a marker interface.
package xb;

public interface a_2 {
}
