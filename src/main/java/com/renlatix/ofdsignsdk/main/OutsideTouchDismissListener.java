/*
 * Dismisses the activity's width popup when a touch lands outside the bounds of the view this
 * listener is attached to.
 */
package com.renlatix.ofdsignsdk.main;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

/**
 * 触摸范围外时关闭宽度弹窗
 */
final class OutsideTouchDismissListener implements View.OnTouchListener {

    final SignActivity activity;

    OutsideTouchDismissListener(SignActivity activity) {

        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {

        // The rectangle uses the view's own coordinates, which match event.getX/getY because those
        // are relative to the same view.
        Rect rect = new Rect(0, 0, v.getWidth(), v.getHeight());
        if (!rect.contains((int) event.getX(), (int) event.getY())) {
            if (activity.widthPopup != null && activity.widthPopup.isShowing()) {
                activity.widthPopup.dismiss();
            }
        }
        // Returning false leaves the event unconsumed, so the view's normal touch handling still
        // runs.
        return false;
    }

}
