// Small replacement of outside code: options for a held value.
package n7;

public class h_2 {
}
