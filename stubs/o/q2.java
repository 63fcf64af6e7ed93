// Small replacement of outside code: the toolbar menu item click listener (marker).
package o;

public interface q2 {
}
