/*
 * Touch handler for each color swatch in the popup. A press shows the pressed look. A release
 * inside the swatch selects it and reports its color, and every other swatch in window.colorPanels
 * is then deselected.
 */
package com.renlatix.ofdsignsdk.ui;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.renlatix.ofdsignsdk.view.colorpicker.ColorPickerPanelView;

 final class ColorPanelTouchListener implements View.OnTouchListener {
    final PaintPopupWindow window;

    ColorPanelTouchListener(PaintPopupWindow paintPopupWindow) {
        this.window = paintPopupWindow;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getAction();
        ColorPickerPanelView contentview = (ColorPickerPanelView) view;
        // In MotionEvent, action 0 is ACTION_DOWN and 1 is ACTION_UP; other actions are consumed
        // without any change.
        if (action == 0) {
            contentview.setPressState(true);
        } else if (action == 1) {
            contentview.setPressState(false);
            // Releasing on a swatch that is already selected stops here, so its color is not
            // reported a second time.
            if (contentview.getSel()) {
                return true;
            } else {
                Rect rect = new Rect(0, 0, view.getWidth(), view.getHeight());
                if (rect.contains((int) event.getX(), (int) event.getY())) {
                    contentview.setSel(true);
                    if (window.colorChangeListener != null) {
                        window.colorChangeListener.onColorChange(contentview.getColor());
                    }
                }
                // This loop sits outside the bounds check, so the other swatches are deselected
                // even when the release lands outside this one.
                for (int i = 0; i < window.colorPanels.size(); i++) {
                    if (window.colorPanels.get(i) != view) {
                        ((ColorPickerPanelView) window.colorPanels.get(i)).setSel(false);
                    }
                }
            }
        }
        return true;
    }
}
