/*
 * Serves feature switches through one shared instance, which forwards each query to a delegate set
 * by setFeatureInterface. With no delegate the switches report false, except isReadMsgV2 and
 * isSyncMinCreateTimeSave2DB, which always report true and never consult it. Eight of the nine
 * forwarding methods catch any Throwable from the delegate, log it and fall back to false;
 * isDeleteMsgUseDrop forwards without a catch, so a delegate failure reaches its caller. Callers
 * get only the defaults until setFeatureInterface has been called.
 */
package com.alibaba.wukong.im;

import unnamed.Logger;

public class WukongFeatureManager implements WuKongFeatureInterface {

    /**
     * Volatile so a delegate set on one thread is seen by queries on other threads; null until
     * setFeatureInterface is called.
     */
    private volatile WuKongFeatureInterface mFeatureInterface;

    private static volatile WukongFeatureManager mInstance;

    private WukongFeatureManager() {

    }

    /**
     * Double-checked locking: the volatile field lets the unsynchronized outer check see a fully
     * built instance, and the inner check stops two threads that both passed the outer check from
     * creating two instances.
     */
    public static WukongFeatureManager getInstance() {
        if (mInstance == null) {
            synchronized (WukongFeatureManager.class) {
                if (mInstance == null) {
                    mInstance = new WukongFeatureManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Can be called again to swap the delegate, or with null to go back to the defaults.
     */
    public void setFeatureInterface(WuKongFeatureInterface featureInterface) {
        this.mFeatureInterface = featureInterface;
    }

    @Override
    public boolean isDeleteMsgUseDrop() {
        if (mFeatureInterface != null) {
            return mFeatureInterface.isDeleteMsgUseDrop();
        }
        return false;
    }

    @Override
    public boolean isReadMsgV2() {
        // Fixed on, whatever the delegate says.
        return true;
    }

    @Override
    public boolean isSyncMinCreateTimeSave2DB() {
        return true;
    }

    @Override
    public boolean isDbOperateOpt() {
        if (mFeatureInterface != null) {
            try {
                return mFeatureInterface.isDbOperateOpt();
            } catch (Throwable t) {
                // Only the message is logged, not the stack trace, and control falls through to
                // return false.
                Logger.error("[TAG] WukongFeatureManager", "Failed get isDbOperateOpt value, error=" + t.getMessage());
            }
        }
        return false;
    }

    @Override
    public boolean isRetryInsertMsgToDb() {
        // Same pattern as isDbOperateOpt: a failing delegate is logged under this method's name
        // and treated as false.
        if (mFeatureInterface != null) {
            try {
                return mFeatureInterface.isRetryInsertMsgToDb();
            } catch (Throwable t) {
                Logger.error("[TAG] WukongFeatureManager", "Failed get isRetryInsertMsgToDb value, error=" + t.getMessage());
            }
        }
        return false;
    }

    @Override
    public boolean isResetUnreadCountWhenNonLastMsg() {
        if (mFeatureInterface != null) {
            try {
                return mFeatureInterface.isResetUnreadCountWhenNonLastMsg();
            } catch (Throwable t) {
                Logger.error("[TAG] WukongFeatureManager", "Failed get isResetUnreadCountWhenNonLastMsg value, error=" + t.getMessage());
            }
        }
        return false;
    }

    @Override
    public boolean isSupportTooLong2NotShowLastMsg() {
        if (mFeatureInterface != null) {
            try {
                return mFeatureInterface.isSupportTooLong2NotShowLastMsg();
            } catch (Throwable t) {
                Logger.error("[TAG] WukongFeatureManager", "Failed get isSupportTooLong2NotShowLastMsg value, error=" + t.getMessage());
            }
        }
        return false;
    }

    @Override
    public boolean isUserConversationCacheV2() {
        if (mFeatureInterface != null) {
            try {
                return mFeatureInterface.isUserConversationCacheV2();
            } catch (Throwable t) {
                Logger.error("[TAG] WukongFeatureManager", "Failed get isUserConversationCacheV2 value, error=" + t.getMessage());
            }
        }
        return false;
    }

    @Override
    public boolean isSingleChatDBWeakDepend() {
        if (mFeatureInterface != null) {
            try {
                return mFeatureInterface.isSingleChatDBWeakDepend();
            } catch (Throwable t) {
                Logger.error("[TAG] WukongFeatureManager", "Failed get isSingleChatDBWeakDepend value, error=" + t.getMessage());
            }
        }
        return false;
    }

    @Override
    public boolean isConvTitleTrimEnabled() {
        if (mFeatureInterface != null) {
            try {
                return mFeatureInterface.isConvTitleTrimEnabled();
            } catch (Throwable t) {
                Logger.error("[TAG] WukongFeatureManager", "Failed get isConvTitleTrimEnabled value, error=" + t.getMessage());
            }
        }
        return false;
    }

    @Override
    public boolean isSyncUnreadCountWhenAtStatusChanged() {
        if (mFeatureInterface != null) {
            try {
                return mFeatureInterface.isSyncUnreadCountWhenAtStatusChanged();
            } catch (Throwable t) {
                Logger.error("[TAG] WukongFeatureManager", "Failed get isSyncUnreadCountWhenAtStatusChanged value, error=" + t.getMessage());
            }
        }
        return false;
    }

    @Override
    public boolean isDoraemonThreadMonitor() {
        if (mFeatureInterface != null) {
            try {
                return mFeatureInterface.isDoraemonThreadMonitor();
            } catch (Throwable t) {
                Logger.error("[TAG] WukongFeatureManager", "Failed get isDoraemonThreadMonitor value, error=" + t.getMessage());
            }
        }
        return false;
    }
}
