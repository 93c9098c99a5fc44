/*
 * Binds seal bitmaps into image views of the seal verification list, sizing each frame by the
 * bitmap's shape. Anything other than an ImageView paired with a Bitmap returns false, reporting
 * that the binder did not handle it.
 */
package com.renlatix.ofdsignsdk.main;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.renlatix.ofdsignsdk.ui.MyAdapter$ViewBinder;
import com.renlatix.ofdsignsdk.utils.Utils;

final class SealImageViewBinder implements MyAdapter$ViewBinder {
    final SealVerifyActivity activity;

    SealImageViewBinder(SealVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean setViewValue(View view, Object data, String textRepresentation) {
        if (view instanceof ImageView && data instanceof Bitmap) {
            ImageView iv = (ImageView) view;
            Bitmap bitmap = (Bitmap) data;
            int bw = bitmap.getWidth();
            int maxWidth;
            int bh;
            // non-square seal images get a wide frame, square ones a square frame
            if (bitmap.getHeight() != bw) {
                ViewGroup.LayoutParams params = iv.getLayoutParams();
                params.width = Utils.dip2px(activity, 120.0F);
                params.height = Utils.dip2px(activity, 48.0F);
                iv.setLayoutParams(params);
                maxWidth = Utils.dip2px(activity, 120.0F);
            } else {
                ViewGroup.LayoutParams params = iv.getLayoutParams();
                params.width = Utils.dip2px(activity, 48.0F);
                params.height = Utils.dip2px(activity, 48.0F);
                iv.setLayoutParams(params);
                maxWidth = Utils.dip2px(activity, 48.0F);
            }
            // The height cap is 48 dp in both cases, and the width cap matches the frame width
            // chosen above.
            bh = Utils.dip2px(activity, 48.0F);
            iv.setMaxWidth(maxWidth);
            iv.setMaxHeight(bh);
            iv.setImageBitmap(bitmap);
            // Returning true marks the view as handled, so no other binding is applied to it.
            return true;
        }

        return false;
    }
}
