/*
 * Model for an item in a header menu: a key, labels, icon, visibility and state flags, plus a
 * listener called with the Context and the item when it is selected. Identity is defined by key
 * plus order.
 */
package com.alibaba.taurus.im.base.plugin;

import android.content.Context;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Objects;

public class HeaderMenuItem {
    private static final int MAX_ORDER = 999;
    private static final int DEFAULT_ORDER = 0;

    public String key;
    public String title;
    public String subtitle;
    public String iconUrl;
    public int iconRes;

    public boolean visible;   // 是否展示
    public boolean checked = false;

    public boolean enabled = false;
    public int sortIndex = 0;  // 排序

    public HeaderMenuItemListener listener;
    private int order = 0;

    /**
     * Caps only the upper bound. For example, setOrder(1500) stores 999, while negative values are
     * stored unchanged.
     */
    public void setOrder(int order) {
        this.order = order > MAX_ORDER ? MAX_ORDER : order;
    }

    public int getOrder() {
        return order;
    }


    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        HeaderMenuItem that = (HeaderMenuItem) obj;

        // Calls equals on this item's key, so key must be set on the item being compared.
        return order == that.order && key.equals(that.key);
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so items that are equal also get equal hash codes.
        return Objects.hash(key, order);
    }

    public interface HeaderMenuItemListener {
        void onItemSelected(Context context, HeaderMenuItem item);
    }

    /**
     * Source-only retention, so these constants exist only for compile-time use.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ShowAsAction {
        int never = 0;
        int ifRoom = 1;
        int always = 2;
    }

}
