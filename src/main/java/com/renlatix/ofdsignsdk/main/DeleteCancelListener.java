/*
 * Negative-button handler of the delete confirmation that SignDeleteClickListener builds. It
 * reaches SignViewActivity through that owner and only dismisses its dialog, so nothing is
 * deleted.
 */
package com.renlatix.ofdsignsdk.main;

import android.content.DialogInterface;

final class DeleteCancelListener implements DialogInterface.OnClickListener {
    final SignDeleteClickListener owner;

    DeleteCancelListener(SignDeleteClickListener signDeleteClickListener) {
        this.owner = signDeleteClickListener;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.owner.activity.dialog.dismiss();
    }
}
