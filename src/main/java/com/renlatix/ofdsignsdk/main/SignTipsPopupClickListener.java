/*
 * Builds the pen-width popup and shows it at an absolute screen position level with kuanButton,
 * mirroring the paint popup's placement.
 */
package com.renlatix.ofdsignsdk.main;

import android.view.Gravity;
import android.view.View;

import com.renlatix.ofdsignsdk.ui.SignFileContents;

/**
 * 弹出画笔宽度弹窗
 */
final class SignTipsPopupClickListener implements View.OnClickListener {

    final SignActivity activity;

    SignTipsPopupClickListener(SignActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {

        // Runs before widthPopup is read, so its current width drives the x offset.
        activity.initWidthPopup();
        int[] location = new int[2];
        activity.kuanButton.getLocationOnScreen(location);
        int toolbarWidth = activity.toolbar.getWidth();
        int paintWidth = activity.widthPopup.getWidth();
        // x is screenHeight - toolbarWidth - popupWidth. For example, 1920 - 200 - 400 = 1320,
        // which ends the popup toolbarWidth short of screenHeight; y is kuanButton's top.
        activity.widthPopup.showAtLocation(activity.kuanButton, Gravity.NO_GRAVITY, SignFileContents.screenHeight - toolbarWidth - paintWidth, location[1]);
    }

}
