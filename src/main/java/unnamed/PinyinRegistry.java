package unnamed;

/**
 * The app's text-to-pinyin converter (PinyinConverter, registered at start), for search and
 * sorting by name.
 */
public final class PinyinRegistry {
    private static volatile Converter converter;

    private PinyinRegistry() {
    }

    /** Converts a text to its pinyin syllables. */
    public interface Converter {
        String convertToPinyin(String text);
    }

    public static void register(Converter c) {
        converter = c;
    }

    public static Converter get() {
        return converter;
    }
}
