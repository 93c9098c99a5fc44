package com.renlatix.ofdsignsdk.main;

import android.view.View;

/**
 * Same action as OfdSignFileRetryClickListener: it calls initParams again.
 */
final class OfdSignFileRetryListener implements View.OnClickListener {
    final OfdSignFileActivity activity;

    OfdSignFileRetryListener(OfdSignFileActivity ofdSignFileActivity) {
        this.activity = ofdSignFileActivity;
    }

    @Override
    public final void onClick(View view) {
        OfdSignFileActivity.initParams(this.activity);
    }
}
