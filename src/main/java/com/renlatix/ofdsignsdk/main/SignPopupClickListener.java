/*
 * Builds the paint popup and shows it at an absolute screen position level with the paint button.
 */
package com.renlatix.ofdsignsdk.main;

import android.view.Gravity;
import android.view.View;

import com.renlatix.ofdsignsdk.ui.SignFileContents;

/**
 * 弹出画笔弹窗
 */
final class SignPopupClickListener implements View.OnClickListener {

    final SignActivity activity;

    SignPopupClickListener(SignActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {

        // Runs before paintPopup is read, so the popup and its width are taken from this call.
        activity.initPaintPopup();
        int[] location = new int[2];
        activity.paintButton.getLocationOnScreen(location);
        int toolbarWidth = activity.toolbar.getWidth();
        int paintWidth = activity.paintPopup.getWidth();
        // x is SignFileContents.screenHeight - toolbarWidth - popupWidth. For example, 1920 - 200
        // - 500 = 1220, so the popup spans 1220 to 1720 and ends toolbarWidth short of
        // screenHeight; y matches the button's top.
        activity.paintPopup.showAtLocation(activity.paintButton, Gravity.NO_GRAVITY, SignFileContents.screenHeight - toolbarWidth - paintWidth, location[1]);
    }

}
