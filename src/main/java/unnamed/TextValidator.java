/*
 * Null and zero-length text both count as empty.
 */
package unnamed;

/**
 * Checks of text values.
 */
public final class TextValidator {
    private TextValidator() {
    }

    /**
     * Whitespace counts as text: " " has length 1, so it is not empty.
     */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }
}
