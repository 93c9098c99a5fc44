/*
 * Routes log calls by tag: a tag with no LogConfig in the map set by init goes straight to
 * android.util.Log, while a configured tag reaches logcat only at or above its logLevel and the
 * file through LogHelper only at or above its saveLogLevel. Each of v, d, i, w and e has the same
 * three overloads, the one-argument form taking its tag from the caller's file name. Until init
 * runs, every call takes the direct path.
 */
package com.norroro.sdk.helper.log;

import android.text.TextUtils;
import android.util.Log;

import java.util.Map;

public class LogUtil {
    private LogUtil() {
    }

    //保存logConfig
    //对于该map中没有的tag，LogUtil.d(tag,msg,throwable)直接调用android.util.Log
    private static Map<String, LogConfig> logConfigMap;

    //初始化
    public static void init(Map<String, LogConfig> map) {
        // The map object itself is kept, so entries added to it later take effect; passing null
        // sends every tag back to the direct path.
        LogUtil.logConfigMap = map;
    }

    public static void v(String message) {
        String tag = generateTag();
        LogUtil.v(tag, message);
    }

    public static void v(String tag, String msg) {
        v(tag, msg, null);
    }

    public static void v(String tag, String msg, Throwable tr) {
        // Tags not in the map skip level filtering and file output entirely.
        if (logConfigMap == null || !logConfigMap.containsKey(tag)) {
            Log.v(tag, msg, tr);
            return;
        }

        if (logConfigMap.containsKey(tag)) {
            LogConfig logConfig = logConfigMap.get(tag);
            // Levels are Android's ints, VERBOSE 2 up to ERROR 6; e.g. a logLevel of DEBUG (3)
            // keeps this VERBOSE line out of logcat.
            if (Log.VERBOSE >= logConfig.logLevel) {
                Log.v(tag, msg, tr);
            }
            if (Log.VERBOSE >= logConfig.saveLogLevel) {
                // The message and, as a separate line, the throwable's stack trace are written;
                // with no throwable the second call writes nothing.
                LogHelper.getInstance().writeLog(logConfig, msg);
                LogHelper.getInstance().writeLog(logConfig, Log.getStackTraceString(tr));
            }

        }
    }

    public static void d(String message) {
        String tag = generateTag();
        LogUtil.d(tag, message);
    }

    public static void d(String tag, String msg) {
        d(tag, msg, null);
    }

    public static void d(String tag, String msg, Throwable tr) {
        if (logConfigMap == null || !logConfigMap.containsKey(tag)) {
            Log.d(tag, msg, tr);
            return;
        }

        if (logConfigMap.containsKey(tag)) {
            LogConfig logConfig = logConfigMap.get(tag);
            if (Log.DEBUG >= logConfig.logLevel) {
                Log.d(tag, msg, tr);
            }
            if (Log.DEBUG >= logConfig.saveLogLevel) {
                LogHelper.getInstance().writeLog(logConfig, msg);
                LogHelper.getInstance().writeLog(logConfig, Log.getStackTraceString(tr));
            }
        }
    }


    public static void i(String message) {
        String tag = generateTag();
        LogUtil.i(tag, message);
    }

    public static void i(String tag, String msg) {
        i(tag, msg, null);
    }

    public static void i(String tag, String msg, Throwable tr) {
        if (logConfigMap == null || !logConfigMap.containsKey(tag)) {
            Log.i(tag, msg, tr);
            return;
        }

        if (logConfigMap.containsKey(tag)) {
            LogConfig logConfig = logConfigMap.get(tag);
            if (Log.INFO >= logConfig.logLevel) {
                Log.i(tag, msg, tr);
            }
            if (Log.INFO >= logConfig.saveLogLevel) {
                LogHelper.getInstance().writeLog(logConfig, msg);
                LogHelper.getInstance().writeLog(logConfig, Log.getStackTraceString(tr));
            }
        }
    }

    public static void w(String message) {
        String tag = generateTag();
        LogUtil.w(tag, message);
    }

    public static void w(String tag, String msg) {
        w(tag, msg, null);
    }


    public static void w(String tag, String msg, Throwable tr) {
        if (logConfigMap == null || !logConfigMap.containsKey(tag)) {
            Log.w(tag, msg, tr);
            return;
        }

        if (logConfigMap.containsKey(tag)) {
            LogConfig logConfig = logConfigMap.get(tag);
            // Example: logLevel INFO (4) and saveLogLevel WARN (5) mean d is dropped, i only
            // reaches logcat, and w and e go to both.
            if (Log.WARN >= logConfig.logLevel) {
                Log.w(tag, msg, tr);
            }
            if (Log.WARN >= logConfig.saveLogLevel) {
                LogHelper.getInstance().writeLog(logConfig, msg);
                LogHelper.getInstance().writeLog(logConfig, Log.getStackTraceString(tr));
            }
        }
    }


    public static void e(String message) {
        String tag = generateTag();
        LogUtil.e(tag, message);
    }

    public static void e(String tag, String msg) {
        e(tag, msg, null);
    }

    public static void e(String tag, String msg, Throwable tr) {
        if (logConfigMap == null || !logConfigMap.containsKey(tag)) {
            Log.e(tag, msg, tr);
            return;
        }

        if (logConfigMap.containsKey(tag)) {
            LogConfig logConfig = logConfigMap.get(tag);
            if (Log.ERROR >= logConfig.logLevel) {
                Log.e(tag, msg, tr);
            }
            if (Log.ERROR >= logConfig.saveLogLevel) {
                LogHelper.getInstance().writeLog(logConfig, msg);
                LogHelper.getInstance().writeLog(logConfig, Log.getStackTraceString(tr));
            }
        }
    }

    /**
     * Frame 4 is taken as the caller, which matches only while this is called straight from a
     * one-argument method; another wrapper in between would name the wrong file. A too-short stack
     * throws into the catch and leaves randomTag.
     */
    private static String generateTag() {
        String tag = "randomTag";
        try {
            StackTraceElement stackTraceElement = Thread.currentThread().getStackTrace()[4];
            String callerClassName = stackTraceElement.getFileName();
            // Cuts the file extension, so MainActivity.java becomes MainActivity. A null file
            // name throws, and the tag stays randomTag.
            int dotIndex = callerClassName.lastIndexOf('.');
            if (dotIndex > 0) {
                callerClassName = callerClassName.substring(0, dotIndex);
            }
            // An empty name keeps randomTag.
            if (!TextUtils.isEmpty(callerClassName)) {
                tag = callerClassName;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tag;
    }
}
