package com.renlatix.ofdsignsdk.main;

import android.widget.PopupWindow;

final class PopupDismissListener2 implements PopupWindow.OnDismissListener {
    final SignActivity activity;
    PopupDismissListener2(SignActivity activity) {
        this.activity = activity;
    }
    /**
     * Nothing happens on dismiss.
     */
    @Override
    public final void onDismiss() {
    }
}
