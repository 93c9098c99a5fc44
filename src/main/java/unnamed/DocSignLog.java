package unnamed;

/**
 * Document-signing log lines, through AppLogger.
 */
public final class DocSignLog {
    private DocSignLog() {
    }

    public static void d(String tag, String msg) {
        AppLogger.d("DocSign", tag, msg);
    }
}
