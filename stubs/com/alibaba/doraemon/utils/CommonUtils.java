// Stand-in for the maker's Doraemon framework utils (outside code): string joining and logging.
package com.alibaba.doraemon.utils;

import android.util.Log;

public class CommonUtils {
    public static String getAppendString(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }

    public static void printStackTrace(String tag, Throwable t) {
        Log.w(tag, t);
    }
}
