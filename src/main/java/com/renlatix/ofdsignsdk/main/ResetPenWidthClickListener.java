/*
 * Closes the pen width popup and sets the stroke width back to the screen's stored paintWidth,
 * ignoring the seek bar position.
 */
package com.renlatix.ofdsignsdk.main;

import android.view.View;

final class ResetPenWidthClickListener implements View.OnClickListener {
    final SignActivity activity;

    ResetPenWidthClickListener(SignActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.widthPopup.dismiss();
        activity.signView.setPaintWidth(activity.paintWidth);
    }
}
