/*
 * Unboxes Integer and Long, mapping null to zero instead of throwing NullPointerException.
 */
package unnamed;

/**
 * Null-safe unboxing.
 */
public class NumberUtils {
    public static int toInt(Integer value) {
        return value == null ? 0 : value;
    }

    public static long toLong(Long value) {
        return value == null ? 0L : value;
    }
}
