/*
 * A dismiss listener bound to the signing activity; its onDismiss body is empty, so dismissing a
 * popup runs no action here.
 */
package com.renlatix.ofdsignsdk.main;

import android.widget.PopupWindow;

final class PopupDismissListener implements PopupWindow.OnDismissListener {

    final SignActivity activity;

    PopupDismissListener(SignActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
    }

}
