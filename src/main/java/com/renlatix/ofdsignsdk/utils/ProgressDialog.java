/*
 * Shows a modal progress dialog with a message and hides it again. Each instance keeps one
 * AlertDialog, built on the first show with that call's context and reused after that. Every show
 * inflates a fresh layout into it. Back and outside touches cannot close the dialog, so dismiss
 * must be called to hide it.
 */
package com.renlatix.ofdsignsdk.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

public class ProgressDialog {
    private AlertDialog dialog;

    //显示进度Dialog
    public void showProgressDialog(Context context, String msg) {
        // A null or empty msg becomes empty text.
        String message = "";
        if (!TextUtils.isEmpty(msg)){
            message = msg;
        }
        if (dialog == null) {
            int style = Utils.getDrawableId(context, "renlatix_pb", "style");
            dialog = new AlertDialog.Builder(context, style).create();
        }
        // The layout, style and view id are looked up by name through Utils.getDrawableId, using
        // the given resource type.
        View view = LayoutInflater.from(context).inflate(Utils.getDrawableId(context, "renlatix_ofd_progress_dialog", "layout"), null);
        dialog.setView(view, 0, 0, 0, 0);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        TextView tvMsg = (TextView) view.findViewById(Utils.getDrawableId(context, "renlatix_ofd_progress_msg", "id"));
        tvMsg.setText(message);
        dialog.show();
    }

     //显示进度Dialog
    public void showProgressDialog(Context context) {
        if (dialog == null) {
            int style = Utils.getDrawableId(context, "renlatix_pb", "style");
            dialog = new AlertDialog.Builder(context, style).create();
        }
        View view = LayoutInflater.from(context).inflate(Utils.getDrawableId(context, "renlatix_ofd_progress_dialog", "layout"), null);
        dialog.setView(view, 0, 0, 0, 0);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        TextView tvMsg = (TextView) view.findViewById(Utils.getDrawableId(context, "renlatix_ofd_progress_msg", "id"));
        tvMsg.setText("");
        dialog.show();
    }



    //关闭进度Dialog
    public void dismiss() {
        // Does nothing if show was never called or the dialog is already hidden.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
