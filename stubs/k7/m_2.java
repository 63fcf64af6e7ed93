// Small replacement of outside code: a held value.
package k7;

public class m_2 {
}
