package com.alibaba.dinggov.ui.actionsheet.item;

/**
 * An action sheet item for an action that cannot be undone, shown in red.
 */
public class WarningActionItem extends BaseActionItem {
    private WarningActionItem(String name, String title) {
        super(name, title);
    }

    public static WarningActionItem create(String name, String title) {
        return new WarningActionItem(name, title);
    }

    @Override
    public int getTextColor() {
        return 0xFFE53935;
    }
}
