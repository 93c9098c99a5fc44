package com.renlatix.ofdsignsdk.main;

import android.view.View;

/**
 * The retry button calls initParams again on the same activity.
 */
final class OfdSignFileRetryClickListener implements View.OnClickListener {
    final OfdSignFileActivity activity;

    OfdSignFileRetryClickListener(OfdSignFileActivity ofdSignFileActivity) {
        this.activity = ofdSignFileActivity;
    }

    @Override
    public final void onClick(View view) {
        OfdSignFileActivity.initParams(this.activity);
    }
}
