// Stand-in for the maker's mobile platform logging API (not fetched): the trace logger, writing
// to Android's log.
package com.alipay.mobile.common.logging.api;

import android.util.Log;

public final class LoggerFactory {
    private static final TraceLogger TRACE_LOGGER = new TraceLogger();

    private LoggerFactory() {
    }

    public static TraceLogger getTraceLogger() {
        return TRACE_LOGGER;
    }

    /** Trace lines by tag. */
    public static final class TraceLogger {
        public void info(String tag, String msg) {
            Log.i(tag, msg);
        }

        public void warn(String tag, String msg) {
            Log.w(tag, msg);
        }

        public void error(String tag, String msg) {
            Log.e(tag, msg);
        }
    }
}
