// Small replacement of outside code: a provided dependency.
package a2;

public class g0_2 {
}
