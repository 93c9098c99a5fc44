/*
 * Wires a button of the signing pad to the signature view's clear method, keeping only a reference
 * to that screen.
 */
package com.renlatix.ofdsignsdk.main;

import android.view.View;

final class ClearSignatureClickListener implements View.OnClickListener {
    final SignActivity activity;

    ClearSignatureClickListener(SignActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.signView.clear();
    }
}
