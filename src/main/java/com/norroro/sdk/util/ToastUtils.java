/*
 * Shows a long toast; Toast.makeText needs a thread with a Looper, normally the main thread.
 */
package com.norroro.sdk.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    public static void showLong(Context context, CharSequence text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }
}
