/*
 * Forwards to StringUtils.concat, so null parts come out as "null".
 */
package unnamed;

/**
 * String building (StringUtils).
 */
public final class TextUtil {
    private TextUtil() {
    }

    public static String concat(String... parts) {
        return StringUtils.concat(parts);
    }
}
