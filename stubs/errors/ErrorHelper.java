// Small replacement of outside code: rethrows any throwable, checked ones included, unchanged.
package errors;

public final class ErrorHelper {
    public static void rethrow(Throwable throwable) {
        ErrorHelper.<RuntimeException>sneakyThrow(throwable);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
