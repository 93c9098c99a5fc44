package unnamed;

/**
 * Meeting log lines (the caller object is named in each line) and tracked UI events, through
 * AppLogger.
 */
public final class MeetingLogger {
    private MeetingLogger() {
    }

    public static void log(Object caller, String tag, String msg) {
        AppLogger.log("Meeting", tag, caller.getClass().getSimpleName() + ": " + msg);
    }

    public static void logVerbose(Object caller, String tag, String msg) {
        AppLogger.v("Meeting", tag, caller.getClass().getSimpleName() + ": " + msg, null);
    }

    public static void trackEvent(String event) {
        AppLogger.log("Meeting", "track", event);
    }
}
