/*
 * Touch handler that dismisses the paint popup when a touch falls outside the view's own bounds,
 * which are checked in view-local coordinates.
 */
package com.renlatix.ofdsignsdk.ui;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

 final class OutsideTouchDismissListener implements View.OnTouchListener {
    final PaintPopupWindow window;

    OutsideTouchDismissListener(PaintPopupWindow paintPopupWindow) {
        this.window = paintPopupWindow;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        Rect rect = new Rect(0, 0, view.getWidth(), view.getHeight());
        if (!rect.contains((int) event.getX(), (int) event.getY())) {
            window.dismiss();
        }
        // Returning false leaves the event unconsumed, so the view still gets it.
        return false;
    }
}
