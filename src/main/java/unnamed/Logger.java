package unnamed;

/**
 * Log lines by tag (static form) and the logger service the app registers (instance form),
 * through AppLogger.
 */
public class Logger {

    public void log(String module, String tag, String msg) {
        AppLogger.log(module, tag, msg);
    }

    public static void d(String tag, String msg) {
        AppLogger.d(tag, null, msg);
    }

    public static void error(String tag, String msg) {
        AppLogger.e(tag, null, msg);
    }

    public static void error(String tag, String msg, Throwable t) {
        AppLogger.logError(tag, null, msg, t);
    }
}
