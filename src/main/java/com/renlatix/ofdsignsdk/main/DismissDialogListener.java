/*
 * Dialog button handler that only dismisses OfdSignFileActivity's messageDialog and keeps the
 * activity open. It has the same effect as CloseDialogListener.
 */
package com.renlatix.ofdsignsdk.main;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
    final OfdSignFileActivity activity;

    DismissDialogListener(OfdSignFileActivity ofdSignFileActivity) {
        this.activity = ofdSignFileActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.activity.messageDialog.dismiss();
    }
}
