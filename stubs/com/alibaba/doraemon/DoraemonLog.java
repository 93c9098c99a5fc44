// Stand-in for the maker's Doraemon framework log (outside code): writes to android.util.Log.
package com.alibaba.doraemon;

import android.util.Log;

public class DoraemonLog {
    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable t) {
        Log.e(tag, String.valueOf(msg), t);
    }

    public static void outLogError(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
