/*
 * Process-wide singleton: init creates the sync-based cancel-signal handler and the LWP push
 * subscriber, and both pass incoming signals to AVCore. destroy clears its references to them and
 * resets the init flag.
 */
package com.alibaba.wukong.openav.internal.channel;

public class CallMessageCenter {
    private boolean mInited = false;

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile CallMessageCenter mMsgCenter = null;
    private CallPushHandler mPushHandler = null;
    private PushReceiver mPushReceiver = null;

    public static final int TYPE_VOIP_SIGNAL_CANCEL = 2035;

    private CallMessageCenter() {

    }

    public static CallMessageCenter getInstance() {
        if (mMsgCenter == null) {
            synchronized (CallMessageCenter.class) {
                if (mMsgCenter == null) {
                    mMsgCenter = new CallMessageCenter();
                }
            }
        }

        return mMsgCenter;
    }

    /**
     * Repeated calls do nothing until destroy clears mInited.
     */
    public void init() {
        if (mInited) {
            return;
        }

        mPushHandler = new CallPushHandler(TYPE_VOIP_SIGNAL_CANCEL);
        mPushReceiver = new PushReceiver();

        mInited = true;
    }

    public void destroy() {
        if (!mInited) {
            return;
        }

        if (mPushHandler != null) {
            mPushHandler = null;
        }

        if (mPushReceiver != null) {
            mPushReceiver = null;
        }

        mInited = false;
    }
}
