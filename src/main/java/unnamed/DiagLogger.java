package unnamed;

/**
 * Diagnostic log lines of a group, through AppLogger.
 */
public final class DiagLogger {
    private DiagLogger() {
    }

    public static void log(String group, String tag, String msg) {
        AppLogger.log(group, tag, msg);
    }

    public static void log(String group, String msg) {
        AppLogger.log(group, null, msg);
    }
}
