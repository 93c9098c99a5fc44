package com.alibaba.dinggov.ui.actionsheet.item;

/**
 * A plain action sheet item.
 */
public class NormalActionItem extends BaseActionItem {
    private NormalActionItem(String name, String title) {
        super(name, title);
    }

    public static NormalActionItem create(String name, String title) {
        return new NormalActionItem(name, title);
    }

    /** With an icon: a glyph of the app's icon font, shown before the title. */
    public static NormalActionItem create(String name, String title, String icon) {
        NormalActionItem item = new NormalActionItem(name, title);
        item.setIcon(icon);
        return item;
    }
}
