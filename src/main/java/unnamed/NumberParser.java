package unnamed;

/** Whole numbers from the EMM server's XML; 0 when the text is missing or not a number. */
public final class NumberParser {
    private NumberParser() {
    }

    public static int parse(String text) {
        if (text == null) {
            return 0;
        }
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
