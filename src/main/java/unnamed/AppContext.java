/*
 * Static shortcuts to the application context held by AppContextHolder; both methods return the
 * same value.
 */
package unnamed;

import android.content.Context;

/**
 * The application context, from AppContextHolder.
 */
public final class AppContext {
    private AppContext() {
    }

    public static Context get() {
        return AppContextHolder.getInstance().getContext();
    }

    public static Context getContext() {
        return get();
    }
}
