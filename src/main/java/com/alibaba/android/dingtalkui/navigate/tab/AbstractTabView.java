/*
 * Base tab strip: it holds tab titles and the selected index, builds tab views through subclass
 * hooks, and keeps the selected tab highlighted and the skin colour applied. setItems, setSelect
 * and a changed divider mode only store state, clear layoutReady and request layout. The next
 * onLayout then runs refreshLayout, which places the indicator, applies the divider mode, moves
 * the highlight from previousIndex to selectedIndex and scrolls without animation. A tap goes
 * through selectItem instead, which switches the highlight at once and calls animateToItem. While
 * attached, the view is registered with SkinManager, and renderSkin pushes the skin text colour to
 * the text tabs and the indicator.
 */
package com.alibaba.android.dingtalkui.navigate.tab;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alibaba.android.dingtalkui.navigate.tab.style.TabSizeFactory;
import com.alibaba.android.dingtalkui.skin.DtSkinAttributes;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

import unnamed.SkinColor;
import unnamed.SkinManager;
import unnamed.SkinSupport;
import unnamed.DefaultTabSize;
import unnamed.TabItemData;
import unnamed.TabItem;
import unnamed.TabSize;
import unnamed.UiResources;

public abstract class AbstractTabView extends FrameLayout implements SkinSupport {

    private static final String TAG = "AbstractTabView";

    public static final int DIVIDER_HIDDEN = 0;
    public static final int DIVIDER_VISIBLE = 1;
    /**
     * Holds the skin_color attribute, read from XML or set by setSkinColor; renderSkin reads it
     * back.
     */
    private DtSkinAttributes skinAttributes;

    @Retention(RetentionPolicy.SOURCE)
    public @interface DTTabDividerMode {
    }

    protected OnTabSwitchListener onTabSwitchListener;
    protected OnAnimatingListener animatingListener;

    protected int animationDuration = 200;

    protected String[] items;
    protected int selectedIndex = 0;

    /**
     * The tab whose highlight switchItem removes. It equals selectedIndex until the first switch.
     */
    protected int previousIndex = 0;

    protected ViewGroup tabContainer;
    protected View indicator;
    protected View divider;

    private int dividerMode;

    /**
     * False means a refresh is owed to the next onLayout. It starts true, so layouts do nothing
     * until items, a selection or a new divider mode are set.
     */
    private boolean layoutReady = true;

    // True while a setSelect switch waits for the next layout; previousIndex then keeps the shown tab.
    private boolean selectPending = false;

    /**
     * Skin colour for tab text, or null when no skin colour applies. Null is also what text items
     * get as their override.
     */
    private ColorStateList tabTextColor = null;

    // 文字标签尺寸样式
    private TabSize tabSize = new DefaultTabSize();

    // 是否使用带图标的Tab标签
    private boolean iconEnabled = false;

    protected String commonText;
    protected String[] itemTexts;

    public AbstractTabView(Context context) {
        super(context);
        // Attributes are read before init so the tab size from XML is used. init calls subclass
        // hooks from this constructor, so those hooks run before any subclass field initialisers.
        readAttributes(context, null);
        initSkinAttributes((AttributeSet) null);
        init();
    }

    public AbstractTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        initSkinAttributes(attrs);
        init();
    }

    public AbstractTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        readAttributes(context, attrs);
        initSkinAttributes(attrs);
        init();
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // With null attrs the defaults below apply: divider visible, size code 1 and icons off.
        TypedArray array = context.obtainStyledAttributes(attrs, UiResources.styleable.AbstractTabView);

        dividerMode = array.getInt(UiResources.styleable.AbstractTabView_tab_divider, DIVIDER_VISIBLE);
        int size = array.getInt(UiResources.styleable.AbstractTabView_tab_size, 1);
        tabSize = TabSizeFactory.create(size);
        iconEnabled = array.getBoolean(UiResources.styleable.AbstractTabView_tab_enable_icon, false);

        array.recycle();
    }

    private void initSkinAttributes(AttributeSet attrs) {
        skinAttributes = new DtSkinAttributes(getContext(), attrs);
        // The value 1 serves as the fallback colour. renderSkin treats a colour whose default
        // equals 1 as unset.
        skinAttributes.addColorAttribute("skin_color", ColorStateList.valueOf(1));
    }
 //---------------Layout---------------------------------------------------------------------------

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Runs the deferred refresh once per request. Clearing selectPending lets the next
        // setSelect record a new previousIndex.
        if (!layoutReady) {
            refreshLayout();
            layoutReady = true;
            selectPending = false;
        }
    }

    public void setSkinColor(String colorValue) {
        // Turns on skin support for this view but does not repaint; the colour shows on the next
        // renderSkin call.
        skinAttributes.setColorAttribute("skin_color", colorValue, ColorStateList.valueOf(1));
        skinAttributes.setSupportSkin(true);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered on attach and unregistered on detach, so the manager only holds attached
        // views. renderSkin runs right away to apply the current colour.
        SkinManager.getInstance().register(this);

        renderSkin();
    }

    @Override
    protected void onDetachedFromWindow() {
        SkinManager.getInstance().unregister(this);

        super.onDetachedFromWindow();
    }

    @Override
    public boolean isSupportSkin() {
        // Skin colours apply only when the manager is enabled globally and this view has opted in.
        return SkinManager.getInstance().isEnabled() && skinAttributes != null && skinAttributes.isSupportSkin();
    }

    @Override
    public void setSupportSkin(boolean support) {
        if (skinAttributes != null) {
            skinAttributes.setSupportSkin(support);
        }
    }

    @Override
    public void renderSkin() {
        if (isSupportSkin()) {
            SkinColor skinColor = skinAttributes.getColorAttribute("skin_color");
            if (skinColor != null) {
                tabTextColor = skinColor.getColorStateList();
                // A default colour of 1 matches the fallback set in initSkinAttributes, so it
                // counts as no real skin colour and the override is cleared.
                if (tabTextColor.getDefaultColor() == 1) {
                    tabTextColor = null;
                }

                if (tabContainer == null) {
                    return;
                }

                // Only TabItemTextView children get the override; other tab item types keep their
                // own colours.
                for (int i = 0; i < tabContainer.getChildCount(); i++) {
                    View view = tabContainer.getChildAt(i);
                    if (view instanceof TabItemTextView) {
                        ((TabItemTextView) view).setTextColorOverride(tabTextColor);
                    }
                }

                if (tabContainer.getChildCount() > 0) {
                    // Re-applies the active text colour to the selected tab after the overrides
                    // change.
                    activateItem(selectedIndex);
                }

                if (tabTextColor != null && indicator != null) {
                    indicator.setBackgroundColor(tabTextColor.getDefaultColor());
                }
            }
        }
    }
    //---------------Initializing----------------------------------------------------------------

    private void init() {
        // Order matters: views must be inflated and found before setTabSize sizes them.
        inflateLayout();
        initViews();
        setTabSize(tabSize);
    }

    protected int getTabTextSize() {
        return tabSize.getTextSize();
    }

    protected int getTabIconSize() {
        return tabSize.getIconSize();
    }

    protected boolean isTextBold() {
        return tabSize.isBold();
    }

    protected boolean isIconEnabled() {
        return iconEnabled;
    }

    /**
     * Hook for subclasses to size their views from the tab size. The base version does nothing.
     */
    protected void setTabSize(TabSize tabSize) {
    }

    protected abstract void initViews();

    protected abstract void layoutIndicator();

    /**
     * Creates the tab item views from the current items
     */
    protected abstract void populateItems();

    /**
     * 由子类提供可样式化定制的 layout id
     */
    protected abstract int getLayoutId();

    /**
     * Runs from onLayout after the children are placed, so the hooks can read real positions and
     * widths.
     */
    private void refreshLayout() {
        layoutIndicator();
        updateDividerVisibility();
        switchItem();
        scrollToItem(selectedIndex);
    }

    private void updateDividerVisibility() {
        if (divider == null) {
            return;
        }

        // Modes other than the two constants leave the divider's visibility as it is.
        if (dividerMode == DIVIDER_HIDDEN) {
            divider.setVisibility(View.GONE);
        } else if (dividerMode == DIVIDER_VISIBLE) {
            divider.setVisibility(View.VISIBLE);
        }
    }

    protected void inflateLayout() {
        // Attaches the subclass layout to this view so initViews can find its views.
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);
    }

    protected void activateItem(int index) {
        // getChildAt returns null for an index outside the children, so out-of-range indexes do
        // nothing. Every child must be a TabItem for the cast to succeed.
        TabItem view = (TabItem) tabContainer.getChildAt(index);
        if (view != null) {
            view.applyTextColor();
        }
    }

    protected void deactivateItem(int index) {
        TabItem view = (TabItem) tabContainer.getChildAt(index);
        if (view != null) {
            view.resetDefaultTextColor();
        }
    }

    protected void switchItem() {
        int oldIndex = previousIndex;
        int newIndex = selectedIndex;

        Log.d(TAG, "switchItem: oldIndex=[" + oldIndex + "], newIndex=[" + newIndex + "]");

        // Deactivate runs before activate, so when both indexes are equal the tab ends up active.
        deactivateItem(oldIndex);
        activateItem(newIndex);

        if (onTabSwitchListener != null) {
            // The listener gets the views at both indexes; either may be null if its index is
            // beyond the children.
            onTabSwitchListener.onTabSwitch(tabContainer.getChildAt(oldIndex), oldIndex, tabContainer.getChildAt(newIndex), newIndex);
        }
    }

    public void setSelect(int itemIndex) {
        // Out-of-range indexes, and calls made before items are set, are ignored.
        if (items != null && itemIndex >= 0 && itemIndex < items.length) {
            // Several calls before the next layout keep the first previousIndex. With tab 0 shown,
            // setSelect(2) then setSelect(4) moves the highlight straight from 0 to 4.
            if (!selectPending) {
                previousIndex = selectedIndex;
            }
            selectedIndex = itemIndex;
            selectPending = true;

            layoutReady = false;
            requestLayout();
        }
    }

    public void setOnAnimatingListener(OnAnimatingListener animatingListener) {
        this.animatingListener = animatingListener;
    }

    public void setOnTabSwitchListener(OnTabSwitchListener listener) {
        this.onTabSwitchListener = listener;
    }

    //---------------Attributes------------------------------------------------------------------
    protected abstract void scrollToItem(int index);

    protected abstract void animateToItem(int index);

    protected void selectItem(int itemIndex) {
        // Re-selecting the current tab fires no switch and no animation.
        if (selectedIndex == itemIndex) {
            return;
        }

        previousIndex = selectedIndex;
        selectedIndex = itemIndex;

        switchItem();
        animateToItem(itemIndex);
    }

    public interface OnTabSwitchListener {
        void onTabSwitch(View oldView, int oldIndex, View newView, int newIndex);
    }

    public interface OnAnimatingListener {
        void onAnimationStart();

        void onAnimationEnd();

        void onAnimationCancel();
    }

    //---------------Items-----------------------------------------------------------------------
    public void setItems(String[] items) {
        applyItems(items, null, null);
    }

    public void setItemsWithCommonText(String[] items, String commonText) {
        applyItems(items, commonText, null);
    }

    public void setItems(List<TabItemData> items) {
        if (items == null || items.size() == 0) {
            return;
        }

        List<String> itemList = new ArrayList<>();
        List<String> itemTextList = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            // Null entries are skipped, so the arrays hold only the non-null items.
            if (items.get(i) != null) {
                itemList.add(items.get(i).getTitle());
                itemTextList.add(items.get(i).getItemText());
            }
        }
        // Titles and item texts stay aligned by position, because both lists skip the same null
        // entries.
        applyItems(itemList.toArray(new String[0]), null, itemTextList.toArray(new String[0]));
    }

    private void applyItems(String[] items, String commonText, String[] itemTexts) {
        if (items == null || items.length == 0) {
            return;
        }

        this.items = items;
        this.commonText = commonText;
        this.itemTexts = itemTexts;
        // Clamps both indexes to the new list. With index 4 selected and three new items, both
        // become at most 2.
        previousIndex = Math.min(items.length - 1, previousIndex);
        selectedIndex = Math.min(items.length - 1, selectedIndex);

        // The tab views are rebuilt now, but the indicator and highlight are refreshed only on the
        // next layout.
        populateItems();

        layoutReady = false;
        requestLayout();
    }

    protected String getItemText(int index) {
        // A non-empty common text wins over per-item texts. Otherwise the per-item text at index
        // is used, and null is returned when none applies.
        if (!TextUtils.isEmpty(commonText)) {
            return commonText;
        } else if (itemTexts != null && itemTexts.length > 0 && index >= 0 && index < itemTexts.length) {
            return itemTexts[index];
        }
        return null;
    }

    public int getAnimationDurationInMillis() {
        return animationDuration;
    }

    public void setAnimationDurationInMillis(int animationDurationInMillis) {
        this.animationDuration = animationDurationInMillis;
    }

    public int getItemSelected() {
        // Returns -1 until items are set.
        return items == null ? -1 : selectedIndex;
    }

    public void setShowDividers(int showDividers) {
        // Only a change requests layout. The refresh reads dividerMode during the later onLayout,
        // so the assignment below still takes effect.
        if (showDividers != dividerMode) {
            layoutReady = false;
            requestLayout();
        }

        dividerMode = showDividers;
    }
}
