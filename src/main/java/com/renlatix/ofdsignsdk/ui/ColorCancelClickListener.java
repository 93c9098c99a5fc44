/*
 * Cancel button handler for the paint color popup: closes it, sets touchable back to true, and
 * reports the old color through onColorChangeSure with false so the listener can restore it.
 */
package com.renlatix.ofdsignsdk.ui;

import android.view.View;

 final class ColorCancelClickListener implements View.OnClickListener {
    final PaintPopupWindow window;

    ColorCancelClickListener(PaintPopupWindow paintPopupWindow) {
        this.window = paintPopupWindow;
    }

    @Override
    public void onClick(View view) {
        window.dismiss();
        window.touchable = true;
        if (window.colorChangeListener != null) {
            window.colorChangeListener.onColorChangeSure(window.getOldColor(), false);
        }
    }
}
