// Small replacement of outside code: the JSON library's entry object.
package pa;

public final class f_2 {
}
