/*
 * Plain search button. Every constructor funnels into the three-argument one, which applies the
 * shared search background, horizontal padding, a single ellipsized line of level3-colored text,
 * and a search icon-font drawable on the left. No state is kept. All styling happens once at
 * construction and can be changed afterwards with ordinary TextView setters.
 */
package com.alibaba.android.dingtalkui.button;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import unnamed.UiResources;
import unnamed.IconFontDrawable;
import unnamed.ResourceHelper;

/**
 * 搜索按钮
 */
public class DtSearchButton extends AppCompatButton {

    public DtSearchButton(Context context) {
        this(context, null);
    }

    public DtSearchButton(Context context, AttributeSet attrs) {
        // Passes textViewStyle as the default style attribute, so the button starts from text-view
        // defaults before the code below restyles it.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public DtSearchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setBackgroundDrawable(ResourceHelper.getDrawable(UiResources.drawable.ui_common_search_bg));
        setPadding(ResourceHelper.getDimensionPixelSize(UiResources.dimen.dp14), 0,
                ResourceHelper.getDimensionPixelSize(UiResources.dimen.dp14), 0);
        setGravity(Gravity.CENTER_VERTICAL);
        setTextColor(ResourceHelper.getColor(UiResources.color.ui_common_level3_base_color));
        setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceHelper.getDimensionPixelSize(UiResources.dimen.dp16));
        setSingleLine(true);
        setLines(1);
        setEllipsize(TextUtils.TruncateAt.END);

        // The glyph comes from the icon_search string and is drawn in the same color as the text.
        // Width and height are both set to dp16, the same resource used for the text size.
        IconFontDrawable iconDrawable = new IconFontDrawable(ResourceHelper.getString(UiResources.string.icon_search),
                ResourceHelper.getColor(UiResources.color.ui_common_level3_base_color));
        iconDrawable.setDrawableWidth(ResourceHelper.getDimensionPixelSize(UiResources.dimen.dp16));
        iconDrawable.setDrawableHeight(ResourceHelper.getDimensionPixelSize(UiResources.dimen.dp16));
        // With intrinsic bounds, the width and height set above decide the drawn size, and dp8
        // then separates the icon from the text.
        setCompoundDrawablesWithIntrinsicBounds(iconDrawable, null, null, null);
        setCompoundDrawablePadding(ResourceHelper.getDimensionPixelSize(UiResources.dimen.dp8));
    }

}
