/*
 * Click handler whose only action is to call verifySeals on OfdSignFileActivity, so each click
 * starts another call to it.
 */
package com.renlatix.ofdsignsdk.main;

import android.view.View;

/**
 * The verify image verifies the document's seals.
 */
final class OfdSignFileRetryClickListener implements View.OnClickListener {
    final OfdSignFileActivity activity;

    OfdSignFileRetryClickListener(OfdSignFileActivity ofdSignFileActivity) {
        this.activity = ofdSignFileActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.verifySeals();
    }
}
