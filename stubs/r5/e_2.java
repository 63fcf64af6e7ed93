// Small replacement of outside code: a provided dependency.
package r5;

public class e_2 {
}
