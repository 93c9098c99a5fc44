package unnamed;

/**
 * Null-safe unboxing.
 */
public class NumberUtils {
    public static int toInt(Integer value) {
        return value == null ? 0 : value;
    }
}
