/*
 * Concrete scrollable tab strip. It inflates a frame layout holding a RecyclerView and a divider,
 * plus a separate content layout holding the LinearLayout of tabs and the indicator, which is
 * handed to the RecyclerView's adapter. populateItems builds one text or icon tab view per
 * non-null title, each tagged with its position so that a tap calls selectItem with it. setTabSize
 * sets the tab row height and positions the indicator and divider from it. An optional right-hand
 * icon with a badge sits beside the list; showing it reserves a right margin on the list and turns
 * on a horizontal fading edge.
 */
package com.alibaba.android.dingtalkui.navigate.tab;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.alibaba.android.dingtalkui.bubble.DtRedView;
import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;

import unnamed.TabItemAdapter;
import unnamed.TabItem;
import unnamed.TabSize;
import unnamed.UiResources;

public class DtScrollableTabView extends AbstractScrollableTabView {
    private String rightIconText;
    private DtIconFontTextView rightIcon;
    private View rightIconContainer;
    private DtRedView rightIconBadge;

    private static final String TAG3 = "ScrollableTabView";

    public DtScrollableTabView(Context context) {
        super(context);
    }

    public DtScrollableTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DtScrollableTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return UiResources.layout.ui_private_util_tab_scrollable_framework_layout;
    }


    @Override
    protected void initViews() {
        recyclerView = (RecyclerView) findViewById(UiResources.id.rv_framework);
        divider = findViewById(UiResources.id.v_divider);

        // Inflated without attaching, so the tab row is not a direct child of this view. It
        // reaches the screen only through the adapter set in populateItems.
        contentLayout = (FrameLayout) LayoutInflater.from(getContext()).inflate(UiResources.layout.ui_private_util_tab_scrollable_content_layout, this, false);
        tabContainer = (ViewGroup) contentLayout.findViewById(UiResources.id.ll_content);
        indicator = contentLayout.findViewById(UiResources.id.v_indicator);

        rightIconContainer = findViewById(UiResources.id.ll_tab_right_icon_container);
        rightIcon = (DtIconFontTextView) findViewById(UiResources.id.tab_right_icon);
        rightIconBadge = (DtRedView) findViewById(UiResources.id.tab_right_icon_redview);
    }

    @Override
    protected void layoutIndicator() {

        View indicator = getIndicator();
        // Pivot at the top-left corner, so any scaling of the indicator grows from its left edge.
        indicator.setPivotX(0);
        indicator.setPivotY(0);

        LinearLayout container = getContainer();
        View newView = container.getChildAt(0);
        float width = newView.getWidth();
        int left = newView.getLeft();
        // Centres the indicator under the first tab: left 0, width 120 and an indicator 40 wide
        // give 60 + 0 - 20 = 40. refreshLayout then moves it to the selected tab.
        int x = (int) (width / 2.0f) + left - (int) (indicator.getWidth() / 2.0f);
        moveIndicator(width, x);
    }

    //---------------Items Instance--------------------------------------------------------------

    @Override
    protected void populateItems() {

        // Rebuilt from scratch on every call, so earlier tab views and their listeners are
        // dropped.
        getContainer().removeAllViews();
        int index = 0;
        for (int j = 0; j < items.length; j++) {
            if (items[j] == null) {
                continue;
            }
            // index counts only the views added, so each tag equals the child's position in the
            // container. The item text is looked up by position in items.
            getContainer().addView(createTabView(items[j], getItemText(j), index++));
        }

        RecyclerView recyclerView = this.recyclerView;
        // A fresh layout manager and adapter are set each time the tabs are rebuilt.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(new TabItemAdapter(contentLayout));
        // A null item animator turns off RecyclerView change animations.
        recyclerView.setItemAnimator(null);
    }

    public void setRightIcon(String fontIconString) {
        this.rightIconText = fontIconString;

        updateRightIcon();
    }

    public void setOnRightIconClickListener(View.OnClickListener listener) {
        rightIcon.setOnClickListener(listener);
    }

    private void updateRightIcon() {
        // Empty or null text hides the icon and gives the list its full width with no fading edge.
        if (TextUtils.isEmpty(rightIconText)) {
            rightIconContainer.setVisibility(GONE);

            FrameLayout.LayoutParams params = (LayoutParams) recyclerView.getLayoutParams();
            if (params != null) {
                params.rightMargin = 0;
            }
            recyclerView.setLayoutParams(params);
            recyclerView.setHorizontalFadingEdgeEnabled(false);
        } else {
            rightIconContainer.setVisibility(VISIBLE);
            rightIcon.setText(rightIconText);

            FrameLayout.LayoutParams params = (LayoutParams) recyclerView.getLayoutParams();
            if (params != null) {
                // Reserves room on the right equal to the icon width, so the list ends where the
                // icon begins.
                params.rightMargin = getResources().getDimensionPixelOffset(UiResources.dimen.ui_common_sub_tab_right_icon_width);
            }
            recyclerView.setLayoutParams(params);

            recyclerView.setHorizontalFadingEdgeEnabled(true);
            // While the icon shows, horizontal fading edges of this length are drawn on the list.
            recyclerView.setFadingEdgeLength(getResources().getDimensionPixelOffset(UiResources.dimen.dp44));
        }
    }

    protected View createTabView(String titleText, int index) {
        return createTabView(titleText, null, index);
    }

    protected View createTabView(String titleText, String info, int index) {
        // LayoutParams here is FrameLayout's nested class, which this view inherits; only its size
        // constants are used.
        LinearLayout.LayoutParams itemLayoutParam = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        itemLayoutParam.bottomMargin = itemLayoutParam.topMargin = getResources().getDimensionPixelOffset(UiResources.dimen.ui_common_navigate_tab_item_padding_vertical);

        // The icon flag from XML chooses between text-only and icon tab items.
        TabItem tabItem = !isIconEnabled() ? new TabItemTextView(getContext()) : new TabItemWithIconView(getContext());
        View tabView = (View) tabItem;
        tabView.setLayoutParams(itemLayoutParam);
        // The tag carries the position to the click listener below.
        tabView.setTag(index);

        tabItem.setTitle(titleText);
        tabItem.setIconText(info);
        tabItem.setTextSizes(getTabTextSize(), getTabIconSize());
        tabItem.applyTypeface(isTextBold() ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        tabItem.setBackgroundRes(UiResources.drawable._ui_private_tab_text_bg);

        tabView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag set above supplies the position passed to selectItem.
                int index = (Integer) view.getTag();
                selectItem(index);
            }
        });

        return tabView;
    }

    @Override
    protected void setTabSize(TabSize tabSize) {
        // Called from the base constructor after initViews, so tabContainer, indicator and divider
        // have already been looked up. The null checks cover layouts that lack them.
        int indicatorHeight = getResources().getDimensionPixelSize(UiResources.dimen.ui_common_tab_indicator_height);
        int indicatorBottomMargin = getResources().getDimensionPixelSize(UiResources.dimen.ui_common_tab_indicator_bottom_margin);
        int dividerHeight = getResources().getDimensionPixelSize(UiResources.dimen.ui_common_tab_divider_height);

        int tabHeight = tabSize.getHeight();
        if (tabContainer != null) {
            ViewGroup.LayoutParams params = tabContainer.getLayoutParams();
            if (params != null) {
                params.height = tabHeight;
                tabContainer.setLayoutParams(params);
            }
        }

        if (indicator != null) {
            ViewGroup.LayoutParams params = indicator.getLayoutParams();
            // Places the indicator near the bottom of the tab row: a 100 px row, a 6 px indicator
            // and a 4 px bottom margin give a top margin of 90.
            if (params instanceof FrameLayout.LayoutParams) {
                ((LayoutParams) params).topMargin = tabHeight - indicatorHeight - indicatorBottomMargin;
                indicator.setLayoutParams(params);
            }
        }

        if (divider != null) {
            ViewGroup.LayoutParams params = divider.getLayoutParams();
            // The divider's top margin puts it flush with the bottom of the tab row.
            if (params instanceof FrameLayout.LayoutParams) {
                ((LayoutParams) params).topMargin = tabHeight - dividerHeight;
                divider.setLayoutParams(params);
            }
        }
    }

    public void setRightIconBadge(boolean isVisible, int type, String text) {
        rightIconBadge.setVisibility(isVisible ? VISIBLE : GONE);
        // A null text is shown as empty.
        if (text == null) {
            text = "";
        }
        rightIconBadge.setTextType(type);
        rightIconBadge.setText(text);
    }

    public void setRightIconVisibility(boolean isVisible) {
        rightIconContainer.setVisibility(isVisible ? VISIBLE : GONE);
    }
}
