// Stand-in for the IM engine's sync stream (outside code): a handler's acknowledgement of a batch.
package com.alibaba.wukong.sync;

public class SyncAck {
    private boolean mSuccess;

    public void success() {
        mSuccess = true;
    }

    public boolean isSuccess() {
        return mSuccess;
    }
}
