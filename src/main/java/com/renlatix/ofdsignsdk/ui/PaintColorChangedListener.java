/*
 * Forwards color picker changes to the popup's listener and keeps the recent colors up to date.
 * The first change while touchable is true adds the color as a recent color and clears touchable.
 * Later changes replace the current color through updateCurrentColor instead.
 */
package com.renlatix.ofdsignsdk.ui;

import com.renlatix.ofdsignsdk.view.colorpicker.ColorPickerView;

 final class PaintColorChangedListener implements ColorPickerView.OnColorChangedListener {
    final PaintPopupWindow window;

    PaintColorChangedListener(PaintPopupWindow paintPopupWindow) {
        this.window = paintPopupWindow;
    }

    @Override
    public void onColorChanged(int color) {
        if (window.colorChangeListener != null) {
            window.colorChangeListener.onColorChange(color);
        }
        if (window.touchable) {
            window.addRecentColor(color, true);
            window.touchable = false;
            return;
        }
        window.updateCurrentColor(color);
    }
}
