/*
 * Rounds a linear step between two ints.
 */
package unnamed;

/**
 * Linear interpolation.
 */
public class MathUtils {
    public static int interpolate(int start, int end, float fraction) {
        // Start 0, end 10, fraction 0.25 gives round(2.5) = 3.
        return Math.round(start + (end - start) * fraction);
    }
}
