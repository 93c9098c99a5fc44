package unnamed;

/**
 * String building (StringUtils2).
 */
public final class TextUtil {
    private TextUtil() {
    }

    public static String concat(String... parts) {
        return StringUtils2.concat(parts);
    }
}
