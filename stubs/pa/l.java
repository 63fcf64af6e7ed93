// Small replacement of outside code: a JSON I/O error.
package pa;

public class l extends RuntimeException {
    public l(String message) {
        super(message);
    }
}
