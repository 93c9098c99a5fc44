// Stand-in for the IM engine's media auth info (outside code): the scene and what it names.
package com.alibaba.android.ark;

public class AIMMediaAuthInfo {
    final AIMMediaAuthScene scene;
    final String bizExtension;
    final AIMGroupAvatorMediaAuthInfo groupAvatorAuth;
    final AIMMsgMediaAuthInfo msgAuth;

    public AIMMediaAuthInfo(AIMMediaAuthScene scene, String bizExtension, AIMGroupAvatorMediaAuthInfo groupAvatorAuth,
                            AIMMsgMediaAuthInfo msgAuth) {
        this.scene = scene;
        this.bizExtension = bizExtension;
        this.groupAvatorAuth = groupAvatorAuth;
        this.msgAuth = msgAuth;
    }
}
