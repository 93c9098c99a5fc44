package com.renlatix.ofdsignsdk.main;

import android.view.View;

/**
 * Same action as OfdSignFileRetryClickListener: it verifies the document's seals.
 */
final class OfdSignFileRetryListener implements View.OnClickListener {
    final OfdSignFileActivity activity;

    OfdSignFileRetryListener(OfdSignFileActivity ofdSignFileActivity) {
        this.activity = ofdSignFileActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.verifySeals();
    }
}
