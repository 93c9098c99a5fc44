package unnamed;

import android.content.Context;
import android.content.res.Resources;

/**
 * App helpers.
 */
public final class AppUtils2 {

    private AppUtils2() {
    }

    /**
     * dp to pixels with the context's density, or the system's when the context is null.
     */
    public static int dp2px(Context context, float dp) {
        Resources resources = context == null ? Resources.getSystem() : context.getResources();
        return (int) (dp * resources.getDisplayMetrics().density + 0.5f);
    }
}
