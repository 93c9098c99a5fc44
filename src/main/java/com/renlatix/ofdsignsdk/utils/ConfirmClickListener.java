/*
 * Confirm-button listener: it closes the prompt stored in Utils.dialog and then runs the supplied
 * callback, skipping it when the callback is null.
 */
package com.renlatix.ofdsignsdk.utils;

import android.content.DialogInterface;

final class ConfirmClickListener implements DialogInterface.OnClickListener {
    final Runnable callback;

    ConfirmClickListener(Runnable callback){
        this.callback = callback;
    }

    public final void onClick(DialogInterface dialog, int which) {
        Utils.dialog.dismiss();
        if(this.callback!=null){
            this.callback.run();
        }
    }
};
