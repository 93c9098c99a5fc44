/*
 * Single-button listener that only closes the prompt stored in Utils.dialog.
 */
package com.renlatix.ofdsignsdk.utils;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
    public final void onClick(DialogInterface dialog, int which) {
        Utils.dialog.dismiss();
    }
};
