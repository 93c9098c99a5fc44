package com.alibaba.laiwang.alive;

/**
 * Where a push channel's registration stands.
 */
public enum PushState {
    /** not registered yet */
    NONE,
    /** the vendor has been asked for a token */
    REGISTERING,
    /** the vendor gave a token */
    SUCCESS,
    /** the vendor refused the app */
    REJECT
}
