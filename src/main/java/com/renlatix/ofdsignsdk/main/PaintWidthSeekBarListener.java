/*
 * Maps seek bar progress to the signing view's pen width and shows a 1-based value in the label.
 */
package com.renlatix.ofdsignsdk.main;

import android.widget.SeekBar;
import android.widget.TextView;

/**
 * 画笔宽度改变回调
 */
final class PaintWidthSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    final SignActivity activity;
    final TextView progressText;

    PaintWidthSeekBarListener(SignActivity activity, TextView progressText) {

        this.activity = activity;
        this.progressText = progressText;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        // Progress 0 shows 1 and sets width 10. Progress 5 shows 6 and sets width 15. The applied
        // width is always the displayed number plus 9.
        progressText.setText(String.valueOf(progress + 1));
        activity.signView.setPaintWidth(progress + 1 + 9);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }

}
