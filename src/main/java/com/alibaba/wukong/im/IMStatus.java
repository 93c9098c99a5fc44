package com.alibaba.wukong.im;

/**
 * The IM engine's connection state.
 */
public enum IMStatus {
    OFFLINE, CONNECTING, ONLINE
}
