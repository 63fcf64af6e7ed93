// Small replacement of outside code: a provided dependency.
package i6;

public class g_2 {
}
