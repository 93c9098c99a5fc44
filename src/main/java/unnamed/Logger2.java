package unnamed;

/**
 * Log lines by tag, through AppLogger.
 */
public final class Logger2 {
    private Logger2() {
    }

    public static void verbose(String tag, String msg) {
        AppLogger.v(tag, null, msg, null);
    }

    public static void debug(String tag, String msg) {
        AppLogger.d(tag, null, msg);
    }

    public static void log(String tag, String msg) {
        AppLogger.log(tag, null, msg);
    }

    public static void error(String tag, String msg) {
        AppLogger.e(tag, null, msg);
    }
}
