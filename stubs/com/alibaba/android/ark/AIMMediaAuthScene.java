// Stand-in for the IM engine's media auth scenes (outside code).
package com.alibaba.android.ark;

public enum AIMMediaAuthScene {
    MAC_MSG, MAC_GROUP_AVATOR
}
