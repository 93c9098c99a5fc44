/*
 * Passes dp-to-pixel conversion straight through to DensityUtil, null context included.
 */
package unnamed;

import android.content.Context;

/**
 * dp to pixels (DensityUtil).
 */
public final class DensityUtils {
    private DensityUtils() {
    }

    public static int dp2px(Context context, float dp) {
        return DensityUtil.dp2px(context, dp);
    }
}
