// Small replacement of outside code: string helpers.
package text;

public final class TextUtil {
    public static String appendAll(StringBuilder sb, String... parts) {
        for (String part : parts)
            sb.append(part);
        return sb.toString();
    }
}
