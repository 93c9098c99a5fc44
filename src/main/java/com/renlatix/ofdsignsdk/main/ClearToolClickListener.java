/*
 * Cancels seal placement on the document screen by restoring the top bar and hiding the sign bar.
 */
package com.renlatix.ofdsignsdk.main;

import android.view.View;

final class ClearToolClickListener implements View.OnClickListener {
    final OfdSignFileActivity activity;

    ClearToolClickListener(OfdSignFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.topLayout.setVisibility(View.VISIBLE);
        activity.signLayout.setVisibility(View.GONE);
        // The seal tool handler's pending data is cleared before the current tool is unset, so
        // nothing is left half placed.
        activity.sealModule.getToolHandler().clearDate();
        activity.uiExtensionsManager.setCurrentToolHandler(null);
    }
}
