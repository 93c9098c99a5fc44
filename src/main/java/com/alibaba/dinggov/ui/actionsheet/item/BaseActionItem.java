package com.alibaba.dinggov.ui.actionsheet.item;

import com.alibaba.dinggov.ui.actionsheet.OnItemClickListener;

/**
 * An action sheet item: a name (what the click reports), a title (what is shown) and its own click
 * listener, if any.
 */
public abstract class BaseActionItem {
    private final String name;
    private final String title;
    private OnItemClickListener onItemClickListener;
    private String icon;

    protected BaseActionItem(String name, String title) {
        this.name = name;
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    protected void setIcon(String icon) {
        this.icon = icon;
    }

    /** The row's text colour. */
    public int getTextColor() {
        return 0xFF333333;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public BaseActionItem setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
        return this;
    }
}
