/*
 * Confirm button handler for the color popup. It takes the selected swatch's color, or the old
 * color when nothing valid is selected, and reports it as confirmed. It then moves that color to
 * the front of the recent colors, which start at index 11, or adds it there.
 */
package com.renlatix.ofdsignsdk.ui;

import android.view.View;

import com.renlatix.ofdsignsdk.view.colorpicker.ColorPickerPanelView;

 final class ColorSureClickListener implements View.OnClickListener {
    final PaintPopupWindow window;

    ColorSureClickListener(PaintPopupWindow paintPopupWindow) {
        this.window = paintPopupWindow;
    }

    @Override
    public void onClick(View view) {
        window.dismiss();
        int position = window.getCurSel();
        int color = window.getOldColor();
        // getCurSel may be out of range, for example -1 when nothing is selected; the old color is
        // kept then.
        if (position >= 0 && position < window.colorPanels.size()) {
            color = ((ColorPickerPanelView) window.colorPanels.get(position)).getColor();
        }
        if (window.colorChangeListener != null) {
            window.colorChangeListener.onColorChangeSure(color, true);
        }
        // The recent list is left alone only when touchable is false and the selection is index
        // 11. Otherwise swatches from 11 on are searched, a match is moved to the front, and if
        // the loop runs off the end (i equals size) the color is added.
        if (window.touchable || position != 11) {
            int i;
            for (i = 11; i < window.colorPanels.size(); i++) {
                if (color == ((ColorPickerPanelView) window.colorPanels.get(i)).getColor()) {
                    window.turnRankToFirst(i, true);
                    break;
                }
            }
            if (i == window.colorPanels.size()) {
                window.addRecentColor(color, true);
            }
        }
        window.touchable = true;
    }
}
