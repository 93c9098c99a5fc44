/*
 * Forwards tagged info, warning and error messages to the trace logger from LoggerFactory,
 * fetching the logger again on each call.
 */
package unnamed;

import com.alipay.mobile.common.logging.api.LoggerFactory;

public class TraceLog {

    public static void logInfo(String tag, String msg) {
        LoggerFactory.getTraceLogger().info(tag, msg);
    }

    public static void logWarn(String tag, String msg) {
        LoggerFactory.getTraceLogger().warn(tag, msg);
    }

    public static void logError(String tag, String msg) {
        LoggerFactory.getTraceLogger().error(tag, msg);
    }
}
