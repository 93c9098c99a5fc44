package unnamed;

/**
 * Wire numbers to plain values: an absent (null) number reads as 0.
 */
public class kno {
    public static long a(Long value) {
        return value == null ? 0L : value;
    }

    public static int a(Integer value) {
        return value == null ? 0 : value;
    }
}
