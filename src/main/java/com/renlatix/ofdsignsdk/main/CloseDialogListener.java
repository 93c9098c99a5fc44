/*
 * Dialog button handler for OfdSignFileActivity that dismisses the activity's messageDialog and
 * leaves the activity open. DismissAndFinishListener also finishes the activity.
 */
package com.renlatix.ofdsignsdk.main;

import android.content.DialogInterface;

final class CloseDialogListener implements DialogInterface.OnClickListener {
    final OfdSignFileActivity activity;

    CloseDialogListener(OfdSignFileActivity ofdSignFileActivity) {
        this.activity = ofdSignFileActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.activity.messageDialog.dismiss();
    }
}
