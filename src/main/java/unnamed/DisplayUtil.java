/*
 * Converts dp to pixels for a context by passing the call straight to DensityUtil.dp2px.
 */
package unnamed;

import android.content.Context;

/**
 * dp to pixels (DensityUtil).
 */
public final class DisplayUtil {
    private DisplayUtil() {
    }

    public static int dpToPx(Context context, float dp) {
        return DensityUtil.dp2px(context, dp);
    }
}
