// Small replacement of outside code: precondition failures.
package errors;

public final class Failures {
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }
}
