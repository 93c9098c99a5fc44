package com.alibaba.android.dingtalk.extension.service;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin;

/**
 * DialogService
 * <p>
 * show progress dialog and customized dialog
 */
@RegisterPlugin("open_dialogService")
public abstract class DialogService extends OpenService {
    /**
     * Setters return the builder so calls can be chained; nothing is shown until create builds the
     * Dialog.
     */
    public interface DialogBuilder {
        public DialogBuilder setTitle(String title);

        public DialogBuilder setMessage(String message);

        /**
         * is cancelable by physical return key
         *
         * @param cancelable
         * @return builder
         */
        public DialogBuilder setCancelable(boolean cancelable);

        /**
         * Runs when the dialog is cancelled; whether the return key can cancel it is set by
         * setCancelable.
         */
        public DialogBuilder setOnCancelListener(DialogInterface.OnCancelListener listener);

        /**
         * Sets the button text and the listener run when the button is clicked.
         */
        public DialogBuilder setPositiveButton(String text, DialogInterface.OnClickListener listener);

        public DialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener);

        /**
         * Takes a Context, while the service methods take an Activity.
         */
        public Dialog create(Context context);
    }

    /**
     * create dialog builder
     *
     * @param context context
     * @return builder
     */
    public abstract DialogBuilder createDialogBuilder(Activity context);

    /**
     * create a default progress dialog
     *
     * @param context         context
     * @param cancelable      is cancelable by physical return key
     * @param dialogContentId dialog content
     * @return dialog
     */
    public abstract Dialog createProgressDialog(Activity context, boolean cancelable, String dialogContentId);

    /**
     * safe show dialog
     *
     * @param activity activity
     * @param dialog   dialog
     */
    public abstract void safeShow(Activity activity, Dialog dialog);

    /**
     * safe dismiss
     *
     * @param activity activity
     * @param dialog   dialog
     */
    public abstract void safeHide(Activity activity, Dialog dialog);
}
