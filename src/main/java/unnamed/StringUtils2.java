package unnamed;

/**
 * String joining helpers.
 */
public final class StringUtils2 {

    private StringUtils2() {
    }

    public static String join(String[] parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
