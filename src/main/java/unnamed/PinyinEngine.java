/*
 * convert goes through the engine last passed to register, which starts as a default engine with
 * no polyphone provider. toPinyin walks the text left to right. At each index it tries dictionary
 * words from longest to shortest, then the single character's readings, and it buffers characters
 * that have no reading until a reading piece must be written.
 */
package unnamed;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.Map;

/**
 * Text to pinyin over pinyin4j: each Chinese character gives its first reading without tone, except
 * inside a word of the polyphone dictionary (longest word first), which gives the word's readings;
 * a run of other characters stays one piece. The pieces are joined by the separator.
 */
public final class PinyinEngine {
    private static final PinyinEngine DEFAULT = new PinyinEngine(null);
    /**
     * Volatile, so an engine registered on one thread is seen by convert on other threads.
     */
    private static volatile PinyinEngine registered = DEFAULT;

    private final PolyphoneProvider polyphoneProvider;

    private PinyinEngine(PolyphoneProvider polyphoneProvider) {
        this.polyphoneProvider = polyphoneProvider;
    }

    public static PinyinEngine getInstance() {
        return registered;
    }

    /**
     * Returns a new engine and leaves this one unchanged. The new engine affects convert only
     * after it is passed to register.
     */
    public PinyinEngine withPolyphoneProvider(PolyphoneProvider provider) {
        return new PinyinEngine(provider);
    }

    public static void register(PinyinEngine engine) {
        registered = engine;
    }

    public static String convert(String text, String separator) throws BadHanyuPinyinOutputFormatCombination {
        return registered.toPinyin(text, separator);
    }

    private String toPinyin(String text, String separator) throws BadHanyuPinyinOutputFormatCombination {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        // The dictionary is fetched once per call. With no provider, word matching is skipped and
        // each character is looked up on its own.
        Map<String, String[]> words = polyphoneProvider == null ? null : polyphoneProvider.getPolyphoneDictionary();
        StringBuilder out = new StringBuilder();
        StringBuilder other = new StringBuilder();
        int i = 0;
        while (i < text.length()) {
            String[] word = null;
            int end = text.length();
            // For i = 0 in a three-character text, this looks up the substrings [0,3), then [0,2),
            // then [0,1), and stops at the first hit. If none matches, word stays null.
            for (; words != null && end > i; end--) {
                word = words.get(text.substring(i, end));
                if (word != null) {
                    break;
                }
            }
            String[] readings = word != null ? word : PinyinHelper.toHanyuPinyinStringArray(text.charAt(i), format);
            // A character whose reading array is null or empty joins the buffered run. This
            // includes a dictionary word mapped to an empty array: only its first character is
            // buffered, and the scan moves on by one.
            if (readings == null || readings.length == 0) {
                other.append(text.charAt(i++));
                continue;
            }
            // The buffered run is written before the reading, so pieces keep the order of the
            // text. For example, "ab" followed by one Chinese character with reading "x" and
            // separator " " gives "ab x".
            flush(out, other, separator);
            if (word != null) {
                for (String reading : word) {
                    append(out, reading, separator);
                }
                // Jumps past the whole matched word after appending one piece for each of its
                // readings.
                i = end;
            } else {
                // A polyphone outside any dictionary word gets only its first reading.
                append(out, readings[0], separator);
                i++;
            }
        }
        // Writes any run of characters without readings left at the end of the text.
        flush(out, other, separator);
        return out.toString();
    }

    private static void flush(StringBuilder out, StringBuilder other, String separator) {
        if (other.length() > 0) {
            append(out, other.toString(), separator);
            other.setLength(0);
        }
    }

    /**
     * The separator goes only between pieces, never first, so empty text gives "".
     */
    private static void append(StringBuilder out, String piece, String separator) {
        if (out.length() > 0) {
            out.append(separator);
        }
        out.append(piece);
    }
}
