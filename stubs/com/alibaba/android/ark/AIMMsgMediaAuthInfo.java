// Stand-in for the IM engine's message media auth (outside code): the conversation and message.
package com.alibaba.android.ark;

public class AIMMsgMediaAuthInfo {
    final String cid;
    final String mid;

    public AIMMsgMediaAuthInfo(String cid, String mid) {
        this.cid = cid;
        this.mid = mid;
    }
}
