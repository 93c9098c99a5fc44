/*
 * Lays out a tab item made of an optional icon-font glyph followed by a title, side by side and
 * centered in a horizontal LinearLayout. init adds the two child views in that order, hides the
 * icon, and limits the title to one ellipsized line at most maxWidth wide. TabItem calls are
 * routed to the children: setIconText shows or hides the icon, setTextSizes sizes each child, and
 * the typeface and background apply to the title alone. Both children start flat at the level-2
 * color until applyTextColor swaps in a state list.
 */
package com.alibaba.android.dingtalkui.navigate.tab;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;

import unnamed.ResourceHelper;
import unnamed.TabItem;
import unnamed.UiResources;

class TabItemWithIconView extends LinearLayout implements TabItem {

    @SuppressWarnings("all")
    private static final String TAG = TabItemWithIconView.class.getSimpleName();

    /**
     * Caps the title view only, not the whole item. It is read before init because init applies
     * it.
     */
    private final int maxWidth;

    private ColorStateList textColorOverride;
    private ColorStateList defaultTextColor;

    private Context context;

    private DtIconFontTextView iconView;
    private TextView titleView;

    public TabItemWithIconView(Context context) {
        super(context);
        this.context = context;
        maxWidth = getResources().getDimensionPixelOffset(UiResources.dimen.ui_common_navigate_tab_item_max_width);
        init();
    }

    public TabItemWithIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        maxWidth = getResources().getDimensionPixelOffset(UiResources.dimen.ui_common_navigate_tab_item_max_width);
        init();
    }

    public TabItemWithIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        maxWidth = getResources().getDimensionPixelOffset(UiResources.dimen.ui_common_navigate_tab_item_max_width);
        init();
    }

    private void init() {
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER);

        int[] colors =
                {
                        getResources().getColor(UiResources.color.ui_common_level3_base_color),
                        getResources().getColor(UiResources.color.ui_common_level1_base_color) };

        // Entries are matched in order: pressed and enabled gives the level-3 color, and any other
        // enabled state gives the level-1 color.
        int[][] states = {
                new int[] { android.R.attr.state_pressed, android.R.attr.state_enabled }, // pressed
                new int[] { android.R.attr.state_enabled } // unpressed
        };
        defaultTextColor = new ColorStateList(states, colors);

        iconView = new DtIconFontTextView(getContext());
        // resetDefaultTextColor overwrites this level-1 color at the end of init.
        iconView.setTextColor(getResources().getColor(UiResources.color.ui_common_level1_base_color));
        LayoutParams iconLayoutParams =
                new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(iconView, iconLayoutParams);
        // The icon stays hidden until setIconText receives a non-empty string, so an item without
        // icon text leaves no space for it.
        iconView.setVisibility(View.GONE);

        titleView = new TextView(getContext());
        LayoutParams titleLayoutParams =
                new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(titleView, titleLayoutParams);
        titleView.setGravity(Gravity.CENTER);
        titleView.setMaxLines(1);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setMaxWidth(maxWidth);
        titleView.setMinEms(2);
        resetDefaultTextColor();

        int padding = getContext().getResources().getDimensionPixelOffset(UiResources.dimen.ui_common_navigate_tab_item_padding_horizontal);
        setPadding(padding, 0, padding, 0);
    }

    @Override
    public void setTextColorOverride(ColorStateList stateList) {
        this.textColorOverride = stateList;
    }

    @Override
    public void applyTextColor() {
        // Without an override, both children get the default list. With an override, only the
        // title changes and the icon keeps whatever color it had.
        if (textColorOverride == null) {
            titleView.setTextColor(defaultTextColor);
            iconView.setTextColor(defaultTextColor);
        } else {
            titleView.setTextColor(textColorOverride);
        }
    }

    @Override
    public void resetDefaultTextColor() {
        titleView.setTextColor(ResourceHelper.getColor(UiResources.color.ui_common_level2_base_color));
        iconView.setTextColor(getResources().getColor(UiResources.color.ui_common_level2_base_color));
    }

    @Override
    public void setTitle(CharSequence text) {
        titleView.setText(text);
    }

    @Override
    public void setIconText(String icon) {
        // TextUtils.isEmpty treats null and an empty string alike, so both hide the icon with GONE
        // and the title centers on its own.
        if (TextUtils.isEmpty(icon)) {
            iconView.setVisibility(GONE);
        } else {
            iconView.setText(icon);
            iconView.setVisibility(VISIBLE);
        }
    }

    @Override
    public void setTextSizes(int titleSize, int iconSize) {
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
        iconView.setTextSize(TypedValue.COMPLEX_UNIT_PX, iconSize);
    }

    @Override
    public void setBackgroundRes(int resId) {
        // The background is set on the title view, so it covers only the text area, not the icon
        // or the item's padding.
        ViewCompat.setBackground(titleView, ContextCompat.getDrawable(context, resId));
    }

    @Override
    public void applyTypeface(Typeface typeface) {
        titleView.setTypeface(typeface);
    }
}
