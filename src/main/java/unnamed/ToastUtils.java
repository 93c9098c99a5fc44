package unnamed;

import android.content.Context;
import android.widget.Toast;

/**
 * Toasts on the given context (the app's when null). ToastHelper and AppUtils hand on to it.
 */
public final class ToastUtils {
    private ToastUtils() {
    }

    public static void show(Context context, CharSequence text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    public static void showLong(Context context, CharSequence text) {
        show(context, text, Toast.LENGTH_LONG);
    }

    private static void show(Context context, final CharSequence text, final int duration) {
        final Context c = context != null ? context : AppContextHolder.getInstance().getContext();
        MainThreadHandler.getInstance().post(() -> Toast.makeText(c, text, duration).show());
    }
}
