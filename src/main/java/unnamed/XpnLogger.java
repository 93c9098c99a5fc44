package unnamed;

/**
 * Push-channel log lines, through AppLogger.
 */
public final class XpnLogger {
    private XpnLogger() {
    }

    public static void log(String tag, String msg, String biz) {
        AppLogger.log(biz, tag, msg);
    }
}
