// Small replacement of outside code: an audio attributes source.
package r1;

public class c_2 {
}
