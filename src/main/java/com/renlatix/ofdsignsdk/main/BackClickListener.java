package com.renlatix.ofdsignsdk.main;

import android.view.View;

/**
 * 返回
 */
final class BackClickListener implements View.OnClickListener {

    final OfdSignFileActivity activity;

    BackClickListener(OfdSignFileActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {

        // With signCount above 0 it asks before discarding, otherwise it finishes at once.
        if (activity.signCount > 0) {
            activity.showDiscardDialog();
        } else {
            activity.finish();
        }
    }

}
