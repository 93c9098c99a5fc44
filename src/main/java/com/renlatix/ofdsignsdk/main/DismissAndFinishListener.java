/*
 * Dialog button handler that dismisses OfdSignFileActivity's messageDialog and then finishes the
 * activity. The dialog is closed before its owning activity goes away.
 */
package com.renlatix.ofdsignsdk.main;

import android.content.DialogInterface;

final class DismissAndFinishListener implements DialogInterface.OnClickListener {
    final OfdSignFileActivity activity;

    DismissAndFinishListener(OfdSignFileActivity ofdSignFileActivity) {
        this.activity = ofdSignFileActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.activity.messageDialog.dismiss();
        this.activity.finish();
    }
}
