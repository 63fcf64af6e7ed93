package im.crisp.client.external;

public final class a_2 {
    /** The string then the int: g(8080, ":") is ":8080". */
    public static String g(int value, String prefix) {
        return prefix + value;
    }

    public static String j(String a, String b, String c) {
        return a + b + c;
    }
}
