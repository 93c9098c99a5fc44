/*
 * Click handler for the message dialog's negative button: it passes the click to the builder's
 * negativeButtonListener along with the dialog and BUTTON_NEGATIVE.
 */
package com.renlatix.ofdsignsdk.ui;

import android.content.DialogInterface;
import android.view.View;

 final class DialogNegativeClickListener implements View.OnClickListener {
    final DialogMes$Builder builder;
    final DialogMes dialog;

    DialogNegativeClickListener(DialogMes$Builder builder, DialogMes dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // There is no null check, so the builder must have a negative listener set before this
        // handler is attached.
        builder.negativeButtonListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
    }
}
