/*
 * Click handler for the message dialog's positive button: it passes the click to the builder's
 * positiveButtonListener along with the dialog and BUTTON_POSITIVE.
 */
package com.renlatix.ofdsignsdk.ui;

import android.content.DialogInterface;
import android.view.View;

 final class DialogPositiveClickListener implements View.OnClickListener {
    final DialogMes$Builder builder;
    final DialogMes dialog;

    DialogPositiveClickListener(DialogMes$Builder builder, DialogMes dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // There is no null check, so the builder must have a positive listener set before this
        // handler is attached.
        builder.positiveButtonListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
    }
}
