/*
 * Message that carries a call's state as an int code and reports 2 from getThreadMode.
 */
package com.alibaba.taurus.avmeeting.api.message;

import unnamed.ThreadModeMessage;

// 呼叫状态更新消息
public class CallStateMessage implements ThreadModeMessage{

    /**
     * The codes run -1 and 1 to 7. The no-argument constructor leaves state at 0, which matches
     * none of them until setState is called.
     */
    public static final int CALL_STATE_IDLE = -1;
    public static final int CALL_STATE_CALLING = 1;
    public static final int CALL_STATE_IN_CALL = 2;
    public static final int CALL_STATE_CANCEL = 3;
    public static final int CALL_STATE_TIMEOUT = 4;
    public static final int CALL_STATE_REFUSED = 5;
    public static final int CALL_STATE_ERROR = 6;
    public static final int CALL_STATE_END = 7;

    @Override
    public int getThreadMode(){
        return 2;
    }

    private int state;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public CallStateMessage(){}
    public CallStateMessage(int state){
        this.state = state;
    }

}
