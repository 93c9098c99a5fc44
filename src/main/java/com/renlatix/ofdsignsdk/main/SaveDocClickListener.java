/*
 * Saves the document to the screen's save path and leaves with code 2012, but only after at least
 * one seal has been applied; otherwise it asks the user to seal first.
 */
package com.renlatix.ofdsignsdk.main;

import android.view.View;

import com.renlatix.ofdsignsdk.utils.BackActivityUtils;

final class SaveDocClickListener implements View.OnClickListener {
    final OfdSignFileActivity activity;

    SaveDocClickListener(OfdSignFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.signCount > 0) {
            activity.ofdViewCtrl.saveDoc(activity.savePath, 0);
            BackActivityUtils.backActivity0000(activity, 2012);
        } else {
            activity.showMessage("请先签章");
        }
    }
}
