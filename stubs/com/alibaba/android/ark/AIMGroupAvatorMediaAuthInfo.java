// Stand-in for the IM engine's group-avatar media auth (outside code): the conversation.
package com.alibaba.android.ark;

public class AIMGroupAvatorMediaAuthInfo {
    final String cid;

    public AIMGroupAvatorMediaAuthInfo(String cid) {
        this.cid = cid;
    }
}
