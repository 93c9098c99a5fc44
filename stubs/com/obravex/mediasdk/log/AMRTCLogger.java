// Stand-in for the media SDK's logger: levels to android.util.Log, and the start/success records
// of timed steps (the time a step took is logged).
package com.obravex.mediasdk.log;

import android.util.Log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AMRTCLogger {
    private static final Map<String, Long> STARTS = new ConcurrentHashMap<String, Long>();

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void recordStart(String step) {
        STARTS.put(step, System.currentTimeMillis());
    }

    public static void recordSuccess(String step) {
        Long start = STARTS.remove(step);
        Log.i("AMRTCRecord", step + " ok" + (start == null ? "" : " in " + (System.currentTimeMillis() - start) + " ms"));
    }
}
