/*
 * Provides a single-line, centered text view that serves as a tab item and implements TabItem
 * directly. init fixes its shape: one line ending in an ellipsis, at least two ems wide, capped at
 * the maximum item width, with horizontal padding. The item starts in the flat level-2 base color.
 * applyTextColor later switches it to the override list if one was given, or otherwise to the
 * pressed-aware default list. There is no place for icon text, so setIconText and the icon size
 * have no effect.
 */
package com.alibaba.android.dingtalkui.navigate.tab;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import unnamed.ResourceHelper;
import unnamed.TabItem;
import unnamed.UiResources;

/**
 * 只显示文字的Tab项
 */
class TabItemTextView extends AppCompatTextView implements TabItem {

	@SuppressWarnings("all")
	private static final String TAG = TabItemTextView.class.getSimpleName();

	private static final int titleTextSize = ResourceHelper.getDimen(UiResources.dimen.ui_common_subhead_text_size);
	private static final int footnoteTextSize = ResourceHelper.getDimen(UiResources.dimen.ui_common_footnote_text_size);

	/**
	 * Maximum item width in pixels. Each constructor reads it before init, because init needs it
	 * for setMaxWidth.
	 */
	private final int maxWidth;

	private ColorStateList textColorOverride;
	private ColorStateList defaultTextColor;
	private Paint paint;

	private Context context;

	public TabItemTextView(Context context) {
		super(context);
		this.context = context;
        maxWidth = getResources().getDimensionPixelOffset(UiResources.dimen.ui_common_navigate_tab_item_max_width);
        init();
	}

	public TabItemTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
        maxWidth = getResources().getDimensionPixelOffset(UiResources.dimen.ui_common_navigate_tab_item_max_width);
		init();
	}

	public TabItemTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
        maxWidth = getResources().getDimensionPixelOffset(UiResources.dimen.ui_common_navigate_tab_item_max_width);
		init();
	}

	private void init() {
		int[] colors =
				{
						getResources().getColor(UiResources.color.ui_common_level3_base_color),
						getResources().getColor(UiResources.color.ui_common_level1_base_color) };

		// State sets are matched in order, so a pressed, enabled item takes the first color (level
		// 3) and any other enabled item takes the second (level 1).
		int[][] states = {
				new int[] { android.R.attr.state_pressed, android.R.attr.state_enabled }, // pressed
				new int[] { android.R.attr.state_enabled } // unpressed
		};
		defaultTextColor = new ColorStateList(states, colors);

		setGravity(Gravity.CENTER);
		setMaxLines(1);
		setMinEms(2);
		setEllipsize(TextUtils.TruncateAt.END);
		setMaxWidth(maxWidth);
		// The initial color is the flat level-2 color, not the state list; the list applies only
		// once applyTextColor runs.
		resetDefaultTextColor();

        int padding = getContext().getResources().getDimensionPixelOffset(UiResources.dimen.ui_common_navigate_tab_item_padding_horizontal);
        setPadding(padding, 0, padding, 0);

		paint = new Paint();
		paint.set(this.getPaint());
	}

	private void setTitleSize() {
		setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
	}

	private void setFootnoteSize() {
		setTextSize(TypedValue.COMPLEX_UNIT_PX, footnoteTextSize);
	}

    @Override
    public void setTextColorOverride(ColorStateList stateList) {
        this.textColorOverride = stateList;
    }

    @Override
    public void applyTextColor() {
        if (textColorOverride == null) {
            setTextColor(defaultTextColor);
        } else {
            setTextColor(textColorOverride);
        }
    }

    @Override
    public void resetDefaultTextColor() {
        setTextColor(ResourceHelper.getColor(UiResources.color.ui_common_level2_base_color));
    }

    @Override
    public void setTitle(CharSequence text) {
        setText(text);
    }

    @Override
    public void setIconText(String icon) {
        // a text-only item shows no icon
    }

    @Override
    public void setTextSizes(int titleSize, int iconSize) {
        // Only the title size is used, since this view has no icon to apply the icon size to.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
    }

    @Override
    public void setBackgroundRes(int resId) {
        ViewCompat.setBackground(this, ContextCompat.getDrawable(context, resId));
    }

    @Override
    public void applyTypeface(Typeface typeface) {
        setTypeface(typeface);
    }
}
