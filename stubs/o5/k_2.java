// Small replacement of outside code: a provided dependency.
package o5;

public class k_2 {
}
