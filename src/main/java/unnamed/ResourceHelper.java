package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

/**
 * Reads the UI kit's resources through the application context set at start.
 */
public final class ResourceHelper {

    private static Context context;

    private ResourceHelper() {
    }

    public static void init(Context context) {
        ResourceHelper.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(context, resId);
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(context, resId);
    }

    public static String getString(int resId) {
        return context.getString(resId);
    }

    public static int getDimen(int resId) {
        return context.getResources().getDimensionPixelSize(resId);
    }

    public static float getDimension(int resId) {
        return context.getResources().getDimension(resId);
    }

    public static int getDimensionPixelSize(int resId) {
        return context.getResources().getDimensionPixelSize(resId);
    }
}
