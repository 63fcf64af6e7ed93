// Small replacement of outside code: a menu item.
package n;

public class n_2 {
}
