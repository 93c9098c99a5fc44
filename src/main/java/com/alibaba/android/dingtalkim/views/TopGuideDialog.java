/*
 * Resizes the base dialog's image once its views are built, so the dialog's height follows the
 * image: the image and its parent switch to wrap-content height, and the image fits its bounds
 * while keeping its aspect ratio.
 */
package com.alibaba.android.dingtalkim.views;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.android.dingtalkbase.widgets.views.ads.AdsDialog;

import unnamed.AppUtils;
import unnamed.R;

public class TopGuideDialog extends AdsDialog {
    public TopGuideDialog(Context context) {
        super(context);
    }

    public TopGuideDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView img = (ImageView) findViewById(R.id.img);
        // If the layout has no view with this id, the base dialog keeps its own sizing.
        if (img == null) {
            return;
        }
        this.setWrapContentHeight(img);
        this.setWrapContentHeight((View) img.getParent());
        img.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Adjusting bounds lets the wrap-content height come from the drawable's aspect ratio.
        img.setAdjustViewBounds(true);
    }

    private void setWrapContentHeight(View v) {
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        if (lp == null) {
            // A view with no params gets a fixed width of 271 dp.
            v.setLayoutParams(new ViewGroup.LayoutParams(AppUtils.dp2px(null, 271.0F), ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            // Existing params keep their width; only the height changes.
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
    }
}
