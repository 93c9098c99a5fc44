/*
 * Plain dialog whose content is the layout_ads_dialog layout, shown without a title bar.
 */
package com.alibaba.android.dingtalkbase.widgets.views.ads;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import unnamed.R;

/**
 * A dialog that shows one ad or guide image (id img).
 */
public class AdsDialog extends Dialog {

    public AdsDialog(Context context) {
        super(context);
    }

    public AdsDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView; the window refuses feature
        // requests once content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_ads_dialog);
    }
}
