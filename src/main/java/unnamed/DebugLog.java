package unnamed;

/**
 * Debug and error log lines by tag, through AppLogger.
 */
public final class DebugLog {
    private DebugLog() {
    }

    public static void debug(String tag, String msg) {
        AppLogger.d(tag, null, msg);
    }

    public static void logError(String tag, Throwable t) {
        AppLogger.logError(tag, null, String.valueOf(t), t);
    }
}
