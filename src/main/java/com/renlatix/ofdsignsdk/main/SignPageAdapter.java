package com.renlatix.ofdsignsdk.main;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.renlatix.ofdsignsdk.utils.LogUtils;

import java.io.File;

/**
 * PagerAdapter that shows SignViewActivity's signature images, one per entry in pageViews, so
 * positions in pageViews and signImageFiles must line up. getCount follows pageViews.
 * instantiateItem fills the matching LinearLayout with an ImageView of signImageFiles[i],
 * enlarged, and adds the layout to the pager. The layout itself is the page key, which
 * isViewFromObject checks by identity. getItemPosition always answers POSITION_NONE, so every
 * notifyDataSetChanged rebuilds all pages.
 */
final class SignPageAdapter extends PagerAdapter {
    /**
     * Set in notifyDataSetChanged to the page count at that moment.
     */
    private int cachedCount = 0;
    final SignViewActivity activity;

    SignPageAdapter(SignViewActivity signViewActivity) {
        this.activity = signViewActivity;
    }

    @Override // android.support.v4.view.PagerAdapter
    public final void destroyItem(ViewGroup viewGroup, int i, Object object) {
        viewGroup.removeView((View) object);
    }

    @Override // android.support.v4.view.PagerAdapter
    public final int getCount() {
        return this.activity.pageViews.size();
    }

    @Override // android.support.v4.view.PagerAdapter
    public final int getItemPosition(Object object) {
        // POSITION_NONE makes the pager rebuild every page on notifyDataSetChanged, so
        // removed signatures do not linger as stale pages.
        return POSITION_NONE;
    }

    @Override // android.support.v4.view.PagerAdapter
    public final Object instantiateItem(ViewGroup viewGroup, int i) {
        // The page layout object is reused across rebuilds, so its old children are removed first
        // to avoid stacking a second image on it.
        LinearLayout linearLayout = (LinearLayout) this.activity.pageViews.get(i);
        linearLayout.removeAllViews();
        ImageView imageView = new ImageView(this.activity);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        imageView.setLayoutParams(layoutParams);
        String name = this.activity.signImageFiles[i].getName();
        Bitmap decodeFile;
        try {
            // A missing or undecodable file returns null instead of a page, and nothing is added
            // to the pager for that position.
            if (!new File(this.activity.signImageDir + name).exists()) {
                return null;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = null;
            options.inPurgeable = true;
            options.inInputShareable = true;
            decodeFile = BitmapFactory.decodeFile(this.activity.signImageDir + name, options);
            if (decodeFile == null) {
                return null;
            }
        } catch (Exception e) {
            LogUtils.i("info", "异常：" + e);
            return null;
        }
        int width = decodeFile.getWidth();
        int height = decodeFile.getHeight();
        // With MATRIX, the bitmap is drawn at its own size rather than fitted to the view, so the
        // enlargement below decides the shown size.
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        Matrix matrix = new Matrix();
        // Scales both axes by 60/25 = 2.4, e.g. a 75x25 image becomes 180x60.
        matrix.postScale(60.0f / 25.0f, 60.0f / 25.0f);
        // The filter flag set to true smooths the enlarged copy.
        imageView.setImageBitmap(Bitmap.createBitmap(decodeFile, 0, 0, width, height, matrix, true));
        linearLayout.addView(imageView);
        // Adds the page layout, not the ImageView, and returns that same object so
        // isViewFromObject matches it.
        viewGroup.addView(this.activity.pageViews.get(i));
        return this.activity.pageViews.get(i);
    }

    @Override // android.support.v4.view.PagerAdapter
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override // android.support.v4.view.PagerAdapter
    public final void notifyDataSetChanged() {
        this.cachedCount = getCount();
        super.notifyDataSetChanged();
    }
}
