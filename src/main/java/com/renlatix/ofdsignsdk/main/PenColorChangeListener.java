/*
 * Forwards colours chosen in the paint popup to the signing view's pen. The live change and the
 * confirmed choice set the same colour, and the sure flag is not read.
 */
package com.renlatix.ofdsignsdk.main;

import com.renlatix.ofdsignsdk.ui.PaintPopupWindow$ColorChangeLister;

/**
 * 画笔颜色改变回调
 */
final class PenColorChangeListener implements PaintPopupWindow$ColorChangeLister {

    final SignActivity activity;

    PenColorChangeListener(SignActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void onColorChange(int color) {
        activity.signView.setPenColor(color);
    }

    @Override
    public final void onColorChangeSure(int color, boolean sure) {
        activity.signView.setPenColor(color);
    }
}
