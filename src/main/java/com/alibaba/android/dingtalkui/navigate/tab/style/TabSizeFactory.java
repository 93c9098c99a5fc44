/*
 * Turns the tab_size attribute value into a TabSize.
 */
package com.alibaba.android.dingtalkui.navigate.tab.style;

import unnamed.DefaultTabSize;
import unnamed.TabSize;
import unnamed.UiResources;

/**
 * The tab size of the tab_size attribute: 0 small, 2 large (bold), else normal.
 */
public final class TabSizeFactory {

    private TabSizeFactory() {
    }

    public static TabSize create(int size) {
        // Case 0 passes the footnote text size, case 2 passes dp16 and true, both with dp44; any
        // other value, such as 1 or -1, uses DefaultTabSize's no-argument constructor.
        switch (size) {
            case 0:
                return new DefaultTabSize(UiResources.dimen.ui_common_footnote_text_size, UiResources.dimen.dp44, false);
            case 2:
                return new DefaultTabSize(UiResources.dimen.dp16, UiResources.dimen.dp44, true);
            default:
                return new DefaultTabSize();
        }
    }
}
