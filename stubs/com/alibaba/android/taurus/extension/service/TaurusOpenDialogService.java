// Stand-in for the maker's dialog service (not in the project): the open DialogService the
// registry's "open_dialogService" binding names: alert dialogs and progress dialogs on an activity.
package com.alibaba.android.taurus.extension.service;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.alibaba.android.dingtalk.extension.service.DialogService;

public class TaurusOpenDialogService extends DialogService {
    @Override
    public void init() {
    }

    @Override
    public DialogBuilder createDialogBuilder(Activity context) {
        return new Builder();
    }

    @Override
    public Dialog createProgressDialog(Activity context, boolean cancelable, String dialogContentId) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(dialogContentId);
        dialog.setCancelable(cancelable);
        return dialog;
    }

    @Override
    public void safeShow(Activity activity, Dialog dialog) {
        if (dialog != null && activity != null && !activity.isFinishing() && !activity.isDestroyed()
                && !dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public void safeHide(Activity activity, Dialog dialog) {
        if (dialog != null && dialog.isShowing() && activity != null && !activity.isDestroyed()) {
            dialog.dismiss();
        }
    }

    private static final class Builder implements DialogBuilder {
        private String title;
        private String message;
        private boolean cancelable = true;
        private DialogInterface.OnCancelListener cancelListener;
        private String positiveText;
        private DialogInterface.OnClickListener positiveListener;
        private String negativeText;
        private DialogInterface.OnClickListener negativeListener;

        @Override
        public DialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        @Override
        public DialogBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        @Override
        public DialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        @Override
        public DialogBuilder setOnCancelListener(DialogInterface.OnCancelListener listener) {
            this.cancelListener = listener;
            return this;
        }

        @Override
        public DialogBuilder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        @Override
        public DialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        @Override
        public Dialog create(Context context) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context)
                    .setTitle(title).setMessage(message).setCancelable(cancelable)
                    .setOnCancelListener(cancelListener);
            if (positiveText != null) {
                builder.setPositiveButton(positiveText, positiveListener);
            }
            if (negativeText != null) {
                builder.setNegativeButton(negativeText, negativeListener);
            }
            return builder.create();
        }
    }
}
