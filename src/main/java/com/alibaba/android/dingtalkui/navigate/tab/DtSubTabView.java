/*
 * Builds a horizontally scrollable row of wrap-width text tabs hosted in a RecyclerView. initViews
 * binds the RecyclerView and divider, and inflates a separate content layout that holds the tab
 * container and the indicator. populateItems fills that container with one item per title and
 * hands the content layout to SubTabAdapter. layoutIndicator hides the indicator, so no bar marks
 * the selection. setTabSize stores the sizer, whose text size later items use, and places the
 * container, indicator and divider from its height.
 */
package com.alibaba.android.dingtalkui.navigate.tab;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import unnamed.DefaultTabSize;
import unnamed.SubTabAdapter;
import unnamed.TabSize;
import unnamed.UiResources;

/**
 * 分类Tab组件, 用于完成Tab的整个容器
 * 这个Tab和其余的Tab有点不一样, 它默认提供滑动, 故本身自带Recyclerview供使用,
 * 通过SubTabAdapter适配App.
 */
public class DtSubTabView extends AbstractScrollableTabView {
	private static final String TAG4 = "SubTabView";

	/**
	 * Supplies the item text size and content height. setTabSize replaces it, so items created
	 * afterwards use the new text size.
	 */
	private TabSize sizer;

	public DtSubTabView(Context context) {
		super(context);
	}

	public DtSubTabView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DtSubTabView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected int getLayoutId() {
		return UiResources.layout.ui_private_util_sub_tab_framework_layout;
	}

	@Override
	protected void initViews() {
		// sizer is assigned here, not at its declaration: a field initializer would run after the
		// super constructor and undo the size that setTabSize stored.
		sizer = new DefaultTabSize();

		recyclerView = (RecyclerView) findViewById(UiResources.id.rv_framework);
		divider = findViewById(UiResources.id.v_divider);

		// Passing this as the parent only supplies layout params; false keeps the layout
		// unattached here, and populateItems later passes it to SubTabAdapter.
		contentLayout =
				(FrameLayout) LayoutInflater.from(getContext()).inflate(UiResources.layout.ui_private_util_sub_tab_content_layout, this,
						false);

		tabContainer = (ViewGroup) contentLayout.findViewById(UiResources.id.ll_content);
		indicator = contentLayout.findViewById(UiResources.id.v_indicator);
	}

	@Override
	protected void layoutIndicator() {
		View indicatorView = getIndicator();
		if (indicatorView != null) {
			indicatorView.setVisibility(View.GONE);
		}
	}

	@Override
	protected void populateItems() {
		getContainer().removeAllViews();

		int tabIndex = 0;
		// Unlike the fixed tab view, every entry gets an item, null included, so tags match the
		// array indices.
		for (String s : items) {
			getContainer().addView(createTabItem(s, tabIndex++));
		}

		RecyclerView recyclerView = this.recyclerView;
		// The layout manager and adapter are rebuilt on every call, so repopulating replaces the
		// previous adapter.
		recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
		RecyclerView.Adapter adapter = new SubTabAdapter(contentLayout);
		recyclerView.setAdapter(adapter);
		// Removing the item animator stops RecyclerView from running change animations when its
		// content is rebound.
		recyclerView.setItemAnimator(null);
	}

	protected View createTabItem(String text, int index) {
		return createTabItem(text, null, index);
	}

	/**
	 * 创建Tab Item
	 */
	protected View createTabItem(String title, String icon, int index) {
		// Wrap width, unlike the equal weights of the fixed tabs, lets long titles widen the row
		// past the screen so that it can scroll.
		LinearLayout.LayoutParams params =
				new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);

		int dp10 = getResources().getDimensionPixelOffset(UiResources.dimen.dp10);
		int horizontalPadding = getResources().getDimensionPixelOffset(UiResources.dimen.ui_common_sub_tab_item_padding_horizontal);

		params.bottomMargin = dp10;
		params.topMargin = dp10;
		params.leftMargin = horizontalPadding;
		params.rightMargin = horizontalPadding;
		TabItemTextView sub = new TabItemTextView(getContext());
		sub.setLayoutParams(params);
		sub.setText(title);
		sub.setTag(index);

		// The text size is read from the stored sizer in pixels, so setTabSize must run before the
		// items are created for its size to apply.
		sub.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizer.getTextSize());
		int dp8 = getResources().getDimensionPixelOffset(UiResources.dimen.dp8);
		// Only the horizontal padding is replaced; the view keeps the vertical padding it already
		// had.
		sub.setPadding(dp8, sub.getPaddingTop(), dp8, sub.getPaddingBottom());
		ViewCompat.setBackground(sub, ContextCompat.getDrawable(getContext(), UiResources.drawable._ui_private_sub_tab_text_bg));

		sub.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				selectItem((Integer) view.getTag());
			}
		});
		return sub;
	}

	@Override
	protected void setTabSize(TabSize sizer) {
		int tabIndicatorHeight = getResources().getDimensionPixelSize(UiResources.dimen.ui_common_tab_indicator_height);
		int tabIndicatorMarginBottom = getResources().getDimensionPixelSize(UiResources.dimen.ui_common_tab_indicator_bottom_margin);
		int tabDividerHeight = getResources().getDimensionPixelSize(UiResources.dimen.ui_common_tab_divider_height);

		this.sizer = sizer;
		int contentHeight = this.sizer.getHeight();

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
				// Uses the same placement as the fixed tab view. The indicator ends the bottom
				// margin above the content's bottom, and the divider's top margin puts it flush
				// with the bottom edge.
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
