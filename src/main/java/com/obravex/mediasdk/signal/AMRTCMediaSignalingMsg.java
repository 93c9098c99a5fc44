package com.obravex.mediasdk.signal;

import com.alibaba.fastjson.JSONObject;

/**
 * A sent request waiting for its response: the message, when it was sent and its request id.
 */
public class AMRTCMediaSignalingMsg {
    public JSONObject msg;
    public long sendTime;
    public String requestId;

    public AMRTCMediaSignalingMsg(JSONObject msg, long sendTime, String requestId) {
        this.msg = msg;
        this.sendTime = sendTime;
        this.requestId = requestId;
    }
}
