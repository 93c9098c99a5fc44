/*
 * Builds a fixed row of tabs that share the view's width equally, with an indicator bar that
 * slides under the selected tab. initViews binds the container, indicator and divider from the
 * layout named by getLayoutId. populateItems then fills the container with one clickable item per
 * non-null title, tagging each with its position among those items. A click passes that tag to
 * selectItem. scrollToItem and animateToItem both center the indicator under the child at an index
 * through translationX, and setTabSize places the indicator and divider vertically from a height.
 */
package com.alibaba.android.dingtalkui.navigate.tab;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import unnamed.TabItem;
import unnamed.TabSize;
import unnamed.UiResources;

/**
 * 固定可见区域的Tab组件
 */
public class DtSimpleTabView extends AbstractTabView {

	private static final String TAG = "FixedTabView";

	/**
	 * Holds the last started animation so that a new selection can cancel it; it is null until the
	 * first animateToItem.
	 */
	private ValueAnimator indicatorAnimator;

	public DtSimpleTabView(Context context) {
		super(context);
	}

	public DtSimpleTabView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DtSimpleTabView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected int getLayoutId() {
		return UiResources.layout.ui_private_util_tab_fixed_layout;
	}

	protected LinearLayout getContainer() {
		return (LinearLayout) tabContainer;
	}

	protected View getIndicator() {
		return indicator;
	}

	@Override
	protected void initViews() {
		tabContainer = (ViewGroup) findViewById(UiResources.id.ll_content);
		indicator = findViewById(UiResources.id.v_indicator);
		divider = findViewById(UiResources.id.v_divider);
	}

	@Override
	protected void layoutIndicator() {
		View indicatorView = getIndicator();
		// A top-left pivot anchors any scaling of the indicator at its left edge, which is also
		// where translationX is measured from.
		indicatorView.setPivotX(0);
		indicatorView.setPivotY(0);
		resetIndicator(getWidth(), items.length);
	}

	@Override
	protected void populateItems() {
		getContainer().removeAllViews();
		int tabIndex = 0;

		for (int i = 0; i < items.length; i++) {
			String item = items[i];
			// Null titles are skipped without using up an index, so tags stay dense. Titles {"A",
			// null, "B"} give tags 0 and 1, which match the child positions read by scrollToItem
			// and animateToItem.
			if (item == null) {
				continue;
			}
			// The text is looked up by the raw array index i, not by tabIndex, and is handed to
			// the item as its icon text.
			String icon = getItemText(i);
			getContainer().addView(createTabItem(item, icon, tabIndex));
			tabIndex++;
		}
	}

	private ValueAnimator createTranslationAnimator(float from, float to) {
		final View indicatorView = indicator;

		final ValueAnimator animator = ValueAnimator.ofFloat(from, to);
		animator.setInterpolator(new AccelerateDecelerateInterpolator());
		animator.setDuration(animationDuration);

		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				float x = (Float) animation.getAnimatedValue();
				indicatorView.setTranslationX(x);
			}
		});

		return animator;
	}

	private void resetIndicator(float selectedLeft, float width) {
		getIndicator().setTranslationX(0);
	}

	protected View createTabItem(String text, int index) {
		return createTabItem(text, null, index);
	}

	protected View createTabItem(String title, String icon, int index) {
		// Width 0 with weight 1 gives every item an equal share of the row. For example, three
		// items in a 360 px container get 120 px each.
		LinearLayout.LayoutParams params =
				new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
		params.weight = 1f;

		int marginVertical = getResources().getDimensionPixelOffset(UiResources.dimen.ui_common_navigate_tab_item_padding_vertical);
		params.topMargin = params.bottomMargin = marginVertical;

		TabItem tabItem;
		if (!isIconEnabled()) {
			tabItem = new TabItemTextView(getContext());
		} else {
			tabItem = new TabItemWithIconView(getContext());
		}
		final View tabView = (View) tabItem;
		tabView.setLayoutParams(params);
		// The tag carries the index so that the click listener below can hand it back to
		// selectItem.
		tabView.setTag(index);
		tabItem.setTitle(title);
		tabItem.setIconText(icon);

		final int titleSize = getTabTextSize();
		final int iconSize = getTabIconSize();
		tabItem.setTextSizes(titleSize, iconSize);

		final Typeface typeface;
		if (isTextBold()) {
			typeface = Typeface.DEFAULT_BOLD;
		} else {
			typeface = Typeface.DEFAULT;
		}
		tabItem.applyTypeface(typeface);

		tabItem.setBackgroundRes(UiResources.drawable._ui_private_tab_text_bg);

		tabView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				selectItem((Integer) v.getTag());
			}
		});

		return tabView;
	}

	@Override
	protected void scrollToItem(int index) {
		View indicatorView = getIndicator();
		// Jumps without animation. The offset centers the indicator under the child: a child at
		// left 200 px and 100 px wide, with a 40 px indicator, gives 200 + 50 - 20 = 230. Before
		// layout, getLeft and getWidth read 0.
		View target = getContainer().getChildAt(index);
		indicatorView.setTranslationX(target.getLeft() + target.getWidth() / 2.0f - indicatorView.getWidth() / 2.0f);
	}

	@Override
	protected void animateToItem(final int index) {
		// The listener is captured once, so this animation reports to the listener that was set
		// when it began.
		final OnAnimatingListener listener = animatingListener;

		// Cancelling first keeps two animators from writing translationX at once. Android reports
		// the cancel to the old listener as onAnimationCancel followed by onAnimationEnd.
		if (indicatorAnimator != null) {
			indicatorAnimator.cancel();
		}

		View indicatorView = getIndicator();
		// The animation starts from the current offset rather than from the old tab, so a
		// reselection during an animation continues from wherever the indicator is.
		float curIndicatorTranslationX = indicatorView.getTranslationX();
		View targetView = getContainer().getChildAt(index);
		// 动画结束后x的偏移量
		float targetTranslationX = targetView.getLeft() + targetView.getWidth() / 2.0f - indicatorView.getWidth()
				/ 2.0f;
		indicatorAnimator = createTranslationAnimator(curIndicatorTranslationX, targetTranslationX);
		indicatorAnimator.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {
				if (listener != null) {
					listener.onAnimationStart();
				}
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				if (listener != null) {
					listener.onAnimationEnd();
				}
			}

			@Override
			public void onAnimationCancel(Animator animation) {
				if (listener != null) {
					listener.onAnimationCancel();
				}
			}

			@Override
			public void onAnimationRepeat(Animator animation) {
			}
		});
		indicatorAnimator.start();
	}

	@Override
	protected void setTabSize(TabSize sizer) {
		int tabIndicatorHeight = getResources().getDimensionPixelSize(UiResources.dimen.ui_common_tab_indicator_height);
		int tabIndicatorMarginBottom = getResources().getDimensionPixelSize(UiResources.dimen.ui_common_tab_indicator_bottom_margin);
		int tabDividerHeight = getResources().getDimensionPixelSize(UiResources.dimen.ui_common_tab_divider_height);

		int contentHeight = sizer.getHeight();

		// Each view is adjusted only if it is bound and has layout params of the expected kind.
		// Unlike DtSubTabView, this method does not store the sizer; it uses only the sizer's
		// height.
		if (tabContainer != null) {
			ViewGroup.LayoutParams containerLayoutParams = tabContainer.getLayoutParams();
			if (containerLayoutParams != null) {
				containerLayoutParams.height = contentHeight;
				tabContainer.setLayoutParams(containerLayoutParams);
			}
		}

		if (indicator != null) {
			ViewGroup.LayoutParams indicatorLayoutParams = indicator.getLayoutParams();
			if (indicatorLayoutParams instanceof FrameLayout.LayoutParams) {
				FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) indicatorLayoutParams;
				// The indicator ends the bottom margin above the content's bottom. For example,
				// with a height of 88 px, a 4 px bar and a 6 px margin, it spans 78 to 82, and the
				// divider below sits flush at the bottom edge.
				int height = contentHeight - tabIndicatorHeight - tabIndicatorMarginBottom;
				layoutParams.topMargin = height;
				indicator.setLayoutParams(layoutParams);
			}
		}

		if (divider != null) {
			ViewGroup.LayoutParams dividerParams = divider.getLayoutParams();
			if (dividerParams instanceof FrameLayout.LayoutParams) {
				FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) dividerParams;
				int height = contentHeight - tabDividerHeight;
				layoutParams.topMargin = height;
				divider.setLayoutParams(layoutParams);
			}
		}

	}
}
