package com.renlatix.ofdsignsdk.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renlatix.ofdsignsdk.ui.fingerprint.FingerprintHelper;
import com.renlatix.ofdsignsdk.ui.fingerprint.FingerprintVerifyCallback;

/**
 * The fingerprint prompt: a message line over a FingerprintHelper that does the checks and the
 * verifying.
 */
public class FingerprintVerifyLayout extends LinearLayout {
    private final FingerprintHelper helper;
    private final TextView message;

    public FingerprintVerifyLayout(Context context) {
        this(context, null);
    }

    public FingerprintVerifyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        helper = new FingerprintHelper(context);
        message = new TextView(context);
        message.setGravity(Gravity.CENTER);
        addView(message);
        reset();
    }

    public boolean isDeviceSupport() {
        return helper.isDeviceSupport();
    }

    public boolean canVerifyFingerprint() {
        return helper.canVerifyFingerprint();
    }

    public boolean hasEnrolledFingerprints() {
        return helper.hasEnrolledFingerprints();
    }

    public int[] getEnrolledFingerprintsId(Context context) {
        return helper.getEnrolledFingerprintsId(context);
    }

    public boolean startVerifying(FingerprintVerifyCallback callback) {
        return helper.startVerifying(callback);
    }

    public void stopVerifying() {
        helper.stopVerifying();
    }

    /** Back to the prompt. */
    public void reset() {
        message.setTextColor(Color.DKGRAY);
        message.setText("请验证指纹");
    }

    public void showMessageFailed(String text) {
        message.setTextColor(Color.RED);
        message.setText(text);
    }

    public void showMessageSuccess(String text) {
        message.setTextColor(0xFF2E7D32);
        message.setText(text);
    }
}
