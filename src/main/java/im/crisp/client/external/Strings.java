/*
 * String helpers that use plain concatenation, so a null string argument appears as the text null.
 */
package im.crisp.client.external;

public final class Strings {
    /** The string then the int: prefixed(8080, ":") is ":8080". */
    public static String prefixed(int value, String prefix) {
        return prefix + value;
    }

    public static String concat(String a, String b, String c) {
        return a + b + c;
    }
}
