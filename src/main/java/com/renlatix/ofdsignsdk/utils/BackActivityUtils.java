/*
 * Ends an activity with a result Intent whose extras hold two strings, "code" and "info", which
 * the launching activity can read when it receives the result. All five methods take the same
 * steps: put both strings in a Bundle, attach it to a new Intent, set it as the result with the
 * caller's resultCode, then finish. They differ only in where the code comes from: the first
 * method takes it as an argument, and the others fix it to "0000", "0001" or "0009".
 */
package com.renlatix.ofdsignsdk.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * @Description 返回事件类
 **/
public class BackActivityUtils {
    /**
     * 返回事件
     *
     * @param errorCode 错误码
     * @param errorMsg  错误信息
     */

    public static void backActivity(Activity mactivity, String errorCode, String errorMsg, int resultCode) {

        // Both values go in as strings, so the receiver must read them with getString under the
        // keys "code" and "info".
        Bundle bundle = new Bundle();
        bundle.putString("code", errorCode);
        bundle.putString("info", errorMsg);
        Intent intent = new Intent();
        intent.putExtras(bundle);

        // The result has to be set before finish so that it is delivered when the activity closes.
        mactivity.setResult(resultCode, intent);
        mactivity.finish();
    }

    public static void backActivity0000(Activity mactivity, int resultCode) {

        Bundle bundle = new Bundle();
        bundle.putString("code", "0000");
        // Info is put in as an empty string rather than left out, so the receiver still finds the
        // key.
        bundle.putString("info", "");
        Intent intent = new Intent();
        intent.putExtras(bundle);

        mactivity.setResult(resultCode, intent);
        mactivity.finish();
    }

    public static void backActivity0000(Activity mactivity, String errorMsg, int resultCode) {

        Bundle bundle = new Bundle();
        bundle.putString("code", "0000");
        bundle.putString("info", errorMsg);
        Intent intent = new Intent();
        intent.putExtras(bundle);

        mactivity.setResult(resultCode, intent);
        mactivity.finish();
    }

    public static void backActivity0001(Activity mactivity, String errorMsg, int resultCode) {

        Bundle bundle = new Bundle();
        bundle.putString("code", "0001");
        bundle.putString("info", errorMsg);
        Intent intent = new Intent();
        intent.putExtras(bundle);

        mactivity.setResult(resultCode, intent);
        mactivity.finish();
    }

    public static void backActivity0009(Activity mactivity, String errorMsg, int resultCode) {

        Bundle bundle = new Bundle();
        bundle.putString("code", "0009");
        bundle.putString("info", errorMsg);
        Intent intent = new Intent();
        intent.putExtras(bundle);

        mactivity.setResult(resultCode, intent);
        mactivity.finish();
    }
}
