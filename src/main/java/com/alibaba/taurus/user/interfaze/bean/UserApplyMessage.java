package com.alibaba.taurus.user.interfaze.bean;

import unnamed.ThreadModeMessage;

public class UserApplyMessage implements ThreadModeMessage {

    private int mCount;

    /**
     * Count is 0 until setCount is called.
     */
    public UserApplyMessage() {
    }

    public UserApplyMessage(int count) {
        this.mCount = count;
    }

    /**
     * Getter and setter names differ but both use mCount.
     */
    public int getmCount() {
        return mCount;
    }

    public void setCount(int count) {
        this.mCount = count;
    }

    // Thread mode in which receivers of this message are called back.
    @Override
    public int getThreadMode() {
        return 2;
    }
}
