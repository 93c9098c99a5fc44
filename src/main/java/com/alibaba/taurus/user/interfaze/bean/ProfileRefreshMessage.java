/*
 * Message signalling a profile refresh, optionally carrying the single item that changed.
 */
package com.alibaba.taurus.user.interfaze.bean;

import unnamed.ThreadModeMessage;

public class ProfileRefreshMessage implements ThreadModeMessage {
    public boolean isRefresh = false;
    public ProfileUserData.ItemInfoBean itemInfoBean;

    /**
     * Leaves itemInfoBean null, so receivers must handle a refresh without a specific item.
     */
    public ProfileRefreshMessage(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }

    public ProfileRefreshMessage(boolean isRefresh, ProfileUserData.ItemInfoBean itemInfoBean) {
        this.isRefresh = isRefresh;
        this.itemInfoBean = itemInfoBean;
    }

    // Thread mode in which receivers of this message are called back.
    @Override
    public int getThreadMode() {
        return 2;
    }
}
