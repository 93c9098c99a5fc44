/*
 * Thin logging facade that forwards every level, with or without a throwable, to LogUtil under the
 * single fixed tag SmfLogSdk, so all SDK log lines share one tag for filtering.
 */
package kl.cds.android.sdk.helper;

import com.norroro.sdk.helper.log.LogUtil;

public class LogSdk {
    public static void v(String msg) {
        LogUtil.v("SmfLogSdk", msg);
    }

    public static void v(String msg, Throwable tr) {
        LogUtil.v("SmfLogSdk", msg, tr);
    }

    public static void d(String msg) {
        LogUtil.d("SmfLogSdk", msg);
    }

    public static void d(String msg, Throwable tr) {
        LogUtil.d("SmfLogSdk", msg, tr);
    }

    public static void i(String msg) {
        LogUtil.i("SmfLogSdk", msg);
    }

    public static void i(String msg, Throwable tr) {
        LogUtil.i("SmfLogSdk", msg, tr);
    }

    public static void w(String msg) {
        LogUtil.w("SmfLogSdk", msg);
    }

    public static void w(String msg, Throwable tr) {
        LogUtil.w("SmfLogSdk", msg, tr);
    }

    public static void e(String msg) {
        LogUtil.e("SmfLogSdk", msg);
    }

    public static void e(String msg, Throwable tr) {
        LogUtil.e("SmfLogSdk", msg, tr);
    }

}
