package unnamed;

import android.content.Context;

/**
 * dp to pixels on the given context's display (the app's when null). DensityUtils, DisplayUtil
 * and AppUtils hand on to it.
 */
public final class DensityUtil {
    private DensityUtil() {
    }

    public static int dp2px(Context context, float dp) {
        Context c = context != null ? context : AppContextHolder.getInstance().getContext();
        return (int) (dp * c.getResources().getDisplayMetrics().density + 0.5f);
    }
}
