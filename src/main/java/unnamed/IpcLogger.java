package unnamed;

/**
 * Cross-process service log lines (errors when flagged), through AppLogger.
 */
public final class IpcLogger {
    private IpcLogger() {
    }

    public static void log(String msg) {
        log(msg, false);
    }

    public static void log(String msg, boolean error) {
        if (error) {
            AppLogger.e("Ipc", null, msg);
        } else {
            AppLogger.log("Ipc", null, msg);
        }
    }
}
