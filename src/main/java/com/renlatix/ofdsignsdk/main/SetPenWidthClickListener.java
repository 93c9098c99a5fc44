/*
 * Closes the pen width popup and applies the seek bar progress plus 10 as the stroke width, so
 * progress 0 gives width 10 and progress 5 gives 15.
 */
package com.renlatix.ofdsignsdk.main;

import android.view.View;

final class SetPenWidthClickListener implements View.OnClickListener {
    final SignActivity activity;

    SetPenWidthClickListener(SignActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.widthPopup.dismiss();
        activity.signView.setPaintWidth(1 + activity.widthSeekBar.getProgress() + 9);
    }
}
