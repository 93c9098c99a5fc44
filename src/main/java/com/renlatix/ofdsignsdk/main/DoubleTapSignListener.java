/*
 * Starts a seal at a double-tapped point on the OFD view. Before initialization has succeeded, a
 * double tap only shows a wait message. Otherwise the tap is converted to page-view coordinates
 * and ignored if it falls outside the current page. An accepted tap is stored as the touch
 * position, and then either signing starts directly when a password is held, or a login screen is
 * opened for request code 111 first.
 */
package com.renlatix.ofdsignsdk.main;

import android.content.Intent;
import android.graphics.PointF;
import android.view.MotionEvent;

import com.zaltero.sdk.OFDViewCtrl;
import com.renlatix.ofdsignsdk.utils.LogUtils;
import com.renlatix.ofdsignsdk.utils.Utils;

final class DoubleTapSignListener implements OFDViewCtrl.IDoubleTapEventListener {
    final OfdSignFileActivity activity;

    @Override
    public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent motionEvent) {
        return false;
    }

    DoubleTapSignListener(OfdSignFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent e) {
        LogUtils.d("onDoubleTap", "onDoubleTap.x" + e.getX() + "onDoubleTap.Y" + e.getY());
        // signed is set by the init runnable only after certificate initialization returns no
        // error.
        if (!activity.signed) {
            activity.showMessage("初始化......，请等待几秒");
        } else {
            // In modes "3" and "4" only one seal is allowed, so once signCount is above zero
            // further double taps do nothing.
            if (("3".equals(activity.mode)
                    || "4".equals(activity.mode)) && activity.signCount > 0) {
                return false;
            }
            float x = e.getX();
            float y = e.getY();
            PointF pageViewPt = new PointF();
            if (!activity.ofdViewCtrl.convertDisplayViewPtToPageViewPt(new PointF(x, y), pageViewPt, activity.ofdViewCtrl.getCurrentPage())) {
                activity.showMessage("坐标转换失败");
                return false;
            }
            // ignore taps outside the current page
            if (pageViewPt.y < 0
                    || pageViewPt.y > activity.ofdViewCtrl.getPageViewHeight(activity.ofdViewCtrl.getCurrentPage())) {
                return false;
            }
            if (pageViewPt.x < 0 || pageViewPt.x > activity.ofdViewCtrl.getPageViewWidth(activity.ofdViewCtrl.getCurrentPage())) {
                return false;
            }

            activity.useDefaultSeal = true;
            // The raw display coordinates are stored, not the converted page-view ones.
            activity.touchX = e.getX();
            activity.touchY = e.getY();
            if (Utils.isEmpty(activity.password)) {
                final Intent intent = new Intent(activity, SignFileLoginActivity.class);
                activity.startActivityForResult(intent, 111);
            } else {
                activity.startSign();
            }
        }
        // Every branch returns false, so the double tap is never reported as consumed.
        return false;
    }
}
