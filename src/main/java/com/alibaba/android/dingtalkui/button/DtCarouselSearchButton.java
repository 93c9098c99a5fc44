/*
 * Search bar whose hint text slides vertically when it changes. The FrameLayout inflates a private
 * layout holding a TextSwitcher and a search icon, and acts as the switcher's own view factory.
 * initView runs from every constructor, so the switcher, its factory and both slide animations
 * exist before any setText call. setText and setCurrentText share currentText so that repeated
 * values are skipped. setText animates non-empty text, while setCurrentText and empty text swap at
 * once.
 */
package com.alibaba.android.dingtalkui.button;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;

import unnamed.UiResources;
import unnamed.ResourceHelper;

/**
 * 轮播搜索按钮
 */
public class DtCarouselSearchButton extends FrameLayout implements ViewSwitcher.ViewFactory {
    /**
     * Length of each slide in milliseconds, used for both the entering and the leaving animation.
     */
    private static final int ANIMATION_DURATION_MS = 500;

    private DtIconFontTextView iconView;
    private TextSwitcher textSwitcher;
    /**
     * Last text handed to the switcher. It starts empty, so an initial empty setText is skipped.
     */
    private CharSequence currentText = "";

    public DtCarouselSearchButton(Context context) {
        super(context);
        initView();
    }

    public DtCarouselSearchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DtCarouselSearchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        setBackgroundDrawable(ResourceHelper.getDrawable(UiResources.drawable.ui_common_search_bg));

        // attachToRoot is true, so the inflated views become children of this view and the
        // findViewById calls below can reach them.
        LayoutInflater.from(getContext()).inflate(UiResources.layout._ui_private_carousel_search_button, this, true);
        textSwitcher = (TextSwitcher) findViewById(UiResources.id.ts);
        iconView = (DtIconFontTextView) findViewById(UiResources.id.if_search);

        // The factory is set first because the switcher builds its TextViews through makeView, and
        // setText needs those views to exist.
        textSwitcher.setFactory(this);
        textSwitcher.setInAnimation(createSlideAnimation(true));
        textSwitcher.setOutAnimation(createSlideAnimation(false));
    }

    /**
     * 创建上下滚动动画
     *
     * @param isIn true：进场，false：出场
     * @return 滚动动画
     */
    private Animation createSlideAnimation(boolean isIn) {
        // Deltas are fractions of the view's own height. Entering text moves from 1.0 (one full
        // height below) to 0, and leaving text moves from 0 to -1.0 (one height above), so new
        // text pushes the old text upward.
        float fromYDelta;
        float toYDelta;
        if (isIn) {
            fromYDelta = 1.0f;
            toYDelta = 0.0f;
        } else {
            fromYDelta = 0.0f;
            toYDelta = -1.0f;
        }

        TranslateAnimation slide = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, fromYDelta, Animation.RELATIVE_TO_SELF, toYDelta);
        slide.setDuration(ANIMATION_DURATION_MS);
        // Keeps each text at its end position after the slide instead of snapping back.
        slide.setFillAfter(true);

        return slide;
    }

    @Override
    public View makeView() {
        // Every child the switcher asks for gets the same color, size and single-line ellipsizing,
        // so alternating texts look alike.
        TextView textView = new TextView(getContext());
        textView.setTextColor(ResourceHelper.getColor(UiResources.color.ui_common_level3_base_color));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceHelper.getDimensionPixelSize(UiResources.dimen.dp16));
        textView.setSingleLine(true);
        textView.setLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        return textView;
    }

    /**
     * 设置滚动文本
     *
     * @param text 文本
     */
    public void setText(CharSequence text) {
        // Repeated text returns early so no animation replays. For example, setText("a") twice
        // slides only once.
        if (TextUtils.equals(text, currentText)) {
            return;
        }
        currentText = text;

        // Empty text goes through setCurrentText, which replaces the visible text without the
        // slide.
        if (TextUtils.isEmpty(text)) {
            textSwitcher.setCurrentText(currentText);
        } else {
            textSwitcher.setText(currentText);
        }
    }

    /**
     * 设置搜索图标颜色
     *
     * @param color 颜色
     */
    public void setIconFontColor(int color) {
        iconView.setTextColor(color);
    }

    /**
     * 设置滚动文本的当前文本
     *
     * @param text 文本
     */
    public void setCurrentText(CharSequence text) {
        if (TextUtils.equals(text, currentText)) {
            return;
        }
        // Updating currentText here means a later setText with the same value is skipped too.
        currentText = text;
        textSwitcher.setCurrentText(currentText);
    }
}
