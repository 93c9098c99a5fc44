package unnamed;

import android.util.Log;

/**
 * The app's log lines.
 */
public final class LogUtils {

    private static final String TAG = "DingTalk";

    private LogUtils() {
    }

    public static void log(String message) {
        Log.i(TAG, message);
    }
}
