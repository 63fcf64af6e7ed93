// Small replacement of outside code: the action menu item click listener (marker).
package o;

public interface x1_2 {
}
