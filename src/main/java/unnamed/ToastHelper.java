package unnamed;

/**
 * Toasts on the app's context (ToastUtils).
 */
public final class ToastHelper {
    private ToastHelper() {
    }

    public static void show(CharSequence text) {
        ToastUtils.show(null, text);
    }
}
