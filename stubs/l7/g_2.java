// Small replacement of outside code: a default target object.
package l7;

public class g_2 {
}
