/*
 * Static logging facade: each verbose, debug, info, warn and error method, with or without a
 * Throwable, forwards to LogUtil under one fixed tag, so all client logs share that tag. The
 * private constructor throws, so the class is never instantiated.
 */
package kl.cds.api.client.logic.helper;

import com.norroro.sdk.helper.log.LogUtil;

/**
 * api 日志调用统一入口
 */
public class LogClient {

    /**
     * Passed as the tag on every LogUtil call, so changing it changes how all client log lines are
     * grouped and filtered.
     */
    private static final String LOG_PREFIX = "SmfLogClient";

    private LogClient() {
        throw new UnsupportedOperationException("不支持此操作");
    }

    public static void v(String msg) {
        LogUtil.v(LOG_PREFIX, msg);
    }

    public static void v(String msg, Throwable throwable) {
        LogUtil.v(LOG_PREFIX, msg, throwable);
    }

    public static void d(String msg) {
        LogUtil.d(LOG_PREFIX, msg);
    }

    public static void d(String msg, Throwable throwable) {
        LogUtil.d(LOG_PREFIX, msg, throwable);
    }

    public static void i(String msg) {
        LogUtil.i(LOG_PREFIX, msg);
    }

    public static void i(String msg, Throwable throwable) {
        LogUtil.i(LOG_PREFIX, msg, throwable);
    }

    public static void w(String msg) {
        LogUtil.w(LOG_PREFIX, msg);
    }

    public static void w(String msg, Throwable throwable) {
        LogUtil.w(LOG_PREFIX, msg, throwable);
    }

    public static void e(String msg) {
        LogUtil.e(LOG_PREFIX, msg);
    }

    public static void e(String msg, Throwable throwable) {
        LogUtil.e(LOG_PREFIX, msg, throwable);
    }

}
