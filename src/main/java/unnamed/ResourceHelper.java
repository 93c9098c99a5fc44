/*
 * Reads resources through the app context held by AppContextHolder, so callers need no Context of
 * their own. Colours and drawables resolve against that context's current theme, so theme
 * attributes they reference take its values.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Resources of the app's context.
 */
public final class ResourceHelper {
    private ResourceHelper() {
    }

    public static Context getContext() {
        return AppContextHolder.getInstance().getContext();
    }

    public static String getString(int resId) {
        return getContext().getString(resId);
    }

    public static int getColor(int resId) {
        // The context is fetched twice, once for the Resources and once for the Theme.
        return getContext().getResources().getColor(resId, getContext().getTheme());
    }

    public static Drawable getDrawable(int resId) {
        return getContext().getResources().getDrawable(resId, getContext().getTheme());
    }

    public static float getDimension(int resId) {
        return getContext().getResources().getDimension(resId);
    }

    public static int getDimensionPixelSize(int resId) {
        return getContext().getResources().getDimensionPixelSize(resId);
    }

    /**
     * Same as getDimensionPixelSize: the dimension in whole pixels, rounded, and at least one
     * pixel when it is not zero.
     */
    public static int getDimen(int resId) {
        return getDimensionPixelSize(resId);
    }
}
