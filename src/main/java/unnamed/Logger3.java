package unnamed;

/**
 * Log lines by module and tag, through AppLogger.
 */
public final class Logger3 {
    private Logger3() {
    }

    public static void verbose(String module, String tag, String msg) {
        AppLogger.v(module, tag, msg, null);
    }

    public static void verbose(String module, String tag, String msg, Throwable t) {
        AppLogger.v(module, tag, msg, t);
    }

    public static void debug(String module, String tag, String msg) {
        AppLogger.d(module, tag, msg);
    }

    public static void info(String module, String tag, String msg) {
        AppLogger.log(module, tag, msg);
    }

    public static void warning(String module, String tag, String msg) {
        AppLogger.w(module, tag, msg);
    }

    public static void error(String module, String tag, String msg) {
        AppLogger.e(module, tag, msg);
    }
}
