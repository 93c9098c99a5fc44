package com.alibaba.wukong.im;

/**
 * The IM feature switches; WukongFeatureManager answers them over a delegate the host sets.
 */
public interface WuKongFeatureInterface {
    boolean isDeleteMsgUseDrop();

    boolean isReadMsgV2();

    boolean isSyncMinCreateTimeSave2DB();

    boolean isDbOperateOpt();

    boolean isRetryInsertMsgToDb();

    boolean isResetUnreadCountWhenNonLastMsg();

    boolean isSupportTooLong2NotShowLastMsg();

    boolean isUserConversationCacheV2();

    boolean isSingleChatDBWeakDepend();

    boolean isConvTitleTrimEnabled();

    boolean isSyncUnreadCountWhenAtStatusChanged();

    boolean isDoraemonThreadMonitor();
}
