/*
 * Forwards log calls to AppLogger, mapping each level name to its AppLogger method. The
 * two-argument static forms pass the tag as the module and null as the tag; the three- and
 * four-argument forms pass the module and tag unchanged. The instance log method writes at the
 * plain log level.
 */
package unnamed;

/**
 * Log lines by tag or by module and tag (static forms) and the logger service the app registers
 * (instance form), through AppLogger.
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

    /**
     * The throwable goes to AppLogger.logError, not to e.
     */
    public static void error(String tag, String msg, Throwable t) {
        AppLogger.logError(tag, null, msg, t);
    }

    public static void verbose(String tag, String msg) {
        // Verbose lines without a throwable pass null for it.
        AppLogger.v(tag, null, msg, null);
    }

    /**
     * Same call as d(tag, msg).
     */
    public static void debug(String tag, String msg) {
        AppLogger.d(tag, null, msg);
    }

    public static void log(String tag, String msg) {
        AppLogger.log(tag, null, msg);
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

    /**
     * info has no level of its own; it writes through AppLogger.log, like the instance method.
     */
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
