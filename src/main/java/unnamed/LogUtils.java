package unnamed;

/**
 * Plain log lines, through AppLogger.
 */
public final class LogUtils {
    private LogUtils() {
    }

    public static void log(String msg) {
        AppLogger.log("LogUtils", null, msg);
    }
}
