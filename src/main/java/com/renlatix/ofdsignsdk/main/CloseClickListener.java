/*
 * Closes the document signing screen when its close control is clicked, finishing without setting
 * any result.
 */
package com.renlatix.ofdsignsdk.main;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
    final OfdSignFileActivity activity;

    CloseClickListener(OfdSignFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
