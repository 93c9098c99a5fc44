package unnamed;

/**
 * Error log lines by tag, through AppLogger.
 */
public final class LogHelper {
    private LogHelper() {
    }

    public static void logError(String tag, String msg, Throwable t) {
        AppLogger.logError(tag, null, msg, t);
    }

    public static void printError(String tag, String msg) {
        AppLogger.e(tag, null, msg);
    }
}
