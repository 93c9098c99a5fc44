package unnamed;

import android.util.Log;

/**
 * The app's tagged log.
 */
public final class AppLogger {

    private AppLogger() {
    }

    public static void logError(String module, String tag, String message, Throwable error) {
        Log.e(tag, "[" + module + "] " + message, error);
    }
}
