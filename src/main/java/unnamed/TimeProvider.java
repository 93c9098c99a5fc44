package unnamed;

/**
 * The current wall-clock time.
 */
public class TimeProvider {
    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
