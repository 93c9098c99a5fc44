package unnamed;

/**
 * Download log lines, through AppLogger.
 */
public final class DownloadLog {
    private DownloadLog() {
    }

    public static void log(String tag, String msg) {
        AppLogger.log("Download", tag, msg);
    }
}
