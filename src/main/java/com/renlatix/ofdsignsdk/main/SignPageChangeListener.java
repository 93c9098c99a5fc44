/*
 * Page listener for SignViewActivity's pager that tracks currentPage and moves the highlight among
 * pageIndicators. Selecting a page greys the old indicator and greens the new one. It ticks the
 * default checkbox only when the page's image path equals Global.DefaultSignPicPath. Scroll
 * callbacks are ignored.
 */
package com.renlatix.ofdsignsdk.main;

import android.support.v4.view.ViewPager;

import com.renlatix.ofdsignsdk.utils.Utils;
import com.renlatix.ofdsignsdk.utils.Global;

final class SignPageChangeListener implements ViewPager.OnPageChangeListener {
    final SignViewActivity activity;

    @Override // android.support.v4.view.ViewPager.OnPageChangeListener
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override // android.support.v4.view.ViewPager.OnPageChangeListener
    public final void onPageScrollStateChanged(int i) {
    }

    SignPageChangeListener(SignViewActivity signViewActivity) {
        this.activity = signViewActivity;
    }

    @Override // android.support.v4.view.ViewPager.OnPageChangeListener
    public final void onPageSelected(int i) {
        // The old index may be past the end after pages were removed, e.g. currentPage 3 with only
        // 3 indicators, so it is reset only while still in range.
        if (this.activity.currentPage <= this.activity.pageIndicators.length - 1) {
            this.activity.pageIndicators[this.activity.currentPage].setBackgroundResource(Utils.getDrawableId(this.activity, "renlatix_page_grey", "drawable"));
        }
        // Updated before the checkbox check so that check reads the newly selected page's file.
        this.activity.currentPage = i;
        this.activity.pageIndicators[i].setBackgroundResource(Utils.getDrawableId(this.activity, "renlatix_page_green", "drawable"));
        if (Global.DefaultSignPicPath.equals(this.activity.signImageFiles[this.activity.currentPage].getAbsolutePath())) {
            this.activity.defaultCheckBox.setChecked(true);
        } else {
            this.activity.defaultCheckBox.setChecked(false);
        }
    }
}
