package com.alibaba.android.dingtalkbase.widgets.appcompatdialog;

import android.app.AlertDialog;
import android.content.Context;

/**
 * The base library's alert dialog, built like AlertDialog.
 */
public class DDAppCompatAlertDialog {
    private DDAppCompatAlertDialog() {
    }

    public static class Builder extends AlertDialog.Builder {
        public Builder(Context context) {
            super(context);
        }
    }
}
