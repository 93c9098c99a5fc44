// Stand-in for the maker's base library activity (outside code): an activity with a page id,
// the class name unless set.
package com.alibaba.android.dingtalkbase;

import android.app.Activity;

public class DingtalkBaseActivity extends Activity {
    private String pageId;

    public String getPageId() {
        return pageId != null ? pageId : getClass().getSimpleName();
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }
}
