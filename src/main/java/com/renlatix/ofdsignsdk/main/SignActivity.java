package com.renlatix.ofdsignsdk.main;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.renlatix.ofdsignsdk.ui.LinePathView;
import com.renlatix.ofdsignsdk.ui.PaintPopupWindow;
import com.renlatix.ofdsignsdk.utils.Utils;

/**
 * Draws a handwritten signature (landscape): pen colour and width popups beside the pad, then
 * saves it as SignImages/&lt;idCard&gt;/N.png and returns result 0 with "PATH"; cancel returns 1.
 */
public class SignActivity extends Activity {

    LinePathView signView;

    PaintPopupWindow paintPopup;

    PopupWindow widthPopup;

    SeekBar widthSeekBar;

    /** The pen width the width popup's cancel goes back to. */
    int paintWidth;

    ImageButton paintButton;

    ImageButton kuanButton;

    LinearLayout toolbar;

    /** Path of the image being saved. */
    String pendingText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(Utils.getDrawableId(this, "renlatix_ofd_sign_activity", "layout"));
        signView = (LinePathView) findViewById(Utils.getDrawableId(this, "sign_view", "id"));
        toolbar = (LinearLayout) findViewById(Utils.getDrawableId(this, "sign_toolbar", "id"));
        paintButton = (ImageButton) findViewById(Utils.getDrawableId(this, "paint_btn", "id"));
        kuanButton = (ImageButton) findViewById(Utils.getDrawableId(this, "kuan_btn", "id"));
        paintWidth = signView.getPaintWidth();
        paintButton.setOnClickListener(new SignPopupClickListener(this));
        kuanButton.setOnClickListener(new SignTipsPopupClickListener(this));
        findViewById(Utils.getDrawableId(this, "clear_btn", "id")).setOnClickListener(new ClearSignatureClickListener(this));
        findViewById(Utils.getDrawableId(this, "cancel_sign_btn", "id")).setOnClickListener(new CancelSignClickListener(this));
        findViewById(Utils.getDrawableId(this, "save_sign_btn", "id")).setOnClickListener(new SaveSignatureClickListener(this));
    }

    /** Builds the pen colour popup once. */
    void initPaintPopup() {
        if (paintPopup != null) {
            return;
        }
        paintPopup = new PaintPopupWindow(this, Utils.dip2px(this, 260), Utils.dip2px(this, 300), true);
        paintPopup.setOldColor(signView.getPenColor());
        paintPopup.setChangeColorLister(new PenColorChangeListener(this));
        paintPopup.setOnDismissListener(new PopupDismissListener(this));
    }

    /** Builds the pen width popup once. */
    void initWidthPopup() {
        if (widthPopup != null) {
            return;
        }
        View view = LayoutInflater.from(this).inflate(Utils.getDrawableId(this, "renlatix_ofd_width_popup", "layout"), null, false);
        widthPopup = new PopupWindow(view, Utils.dip2px(this, 260), Utils.dip2px(this, 120), true);
        widthPopup.setOutsideTouchable(true);
        widthPopup.setOnDismissListener(new PopupDismissListener(this));
        view.setOnTouchListener(new OutsideTouchDismissListener(this));
        widthSeekBar = (SeekBar) view.findViewById(Utils.getDrawableId(this, "width_seekbar", "id"));
        TextView progressText = (TextView) view.findViewById(Utils.getDrawableId(this, "width_text", "id"));
        widthSeekBar.setProgress(Math.max(0, signView.getPaintWidth() - 10));
        progressText.setText(String.valueOf(widthSeekBar.getProgress() + 1));
        widthSeekBar.setOnSeekBarChangeListener(new PaintWidthSeekBarListener(this, progressText));
        view.findViewById(Utils.getDrawableId(this, "width_ok_btn", "id")).setOnClickListener(new SetPenWidthClickListener(this));
        view.findViewById(Utils.getDrawableId(this, "width_cancel_btn", "id")).setOnClickListener(new ResetPenWidthClickListener(this));
    }
}
