package unnamed;

import android.content.Context;

/**
 * The handwriting pen width (1 to 4, kept in the app's preferences) and its stroke size in pixels.
 */
public final class PenWidthUtils {
    private static final String PREFS = "doc_sign";
    private static final String KEY_PEN_WIDTH = "pen_width";
    private static final int DEFAULT_PEN_WIDTH = 2;

    private PenWidthUtils() {
    }

    public static int getPenWidth() {
        return prefs().getInt(KEY_PEN_WIDTH, DEFAULT_PEN_WIDTH);
    }

    public static void savePenWidth(int penWidth) {
        prefs().edit().putInt(KEY_PEN_WIDTH, penWidth).apply();
    }

    /** Width 1..4 gives 2, 4, 6 and 8 dp. */
    public static int getPenSize(int penWidth) {
        return DensityUtil.dp2px(null, penWidth * 2);
    }

    private static android.content.SharedPreferences prefs() {
        return AppContextHolder.getInstance().getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
