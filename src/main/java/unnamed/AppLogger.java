package unnamed;

import android.util.Log;

/**
 * The app's log: each line carries a module (or group) and a tag. The other loggers of the app
 * (DiagLogger, Logger, DebugLog, ...) hand on to it.
 */
public final class AppLogger {
    private AppLogger() {
    }

    public static void log(String module, String tag, String msg) {
        Log.i(module, line(tag, msg));
    }

    public static void log(String module, String tag, String msg, Throwable t) {
        Log.i(module, line(tag, msg), t);
    }

    public static void d(String module, String tag, String msg) {
        Log.d(module, line(tag, msg));
    }

    public static void v(String module, String tag, String msg, Throwable t) {
        Log.v(module, line(tag, msg), t);
    }

    public static void w(String module, String tag, String msg) {
        Log.w(module, line(tag, msg));
    }

    public static void e(String module, String tag, String msg) {
        Log.e(module, line(tag, msg));
    }

    public static void logError(String module, String tag, String msg, Throwable t) {
        Log.e(module, line(tag, msg), t);
    }

    private static String line(String tag, String msg) {
        return tag == null ? String.valueOf(msg) : "[" + tag + "] " + msg;
    }
}
