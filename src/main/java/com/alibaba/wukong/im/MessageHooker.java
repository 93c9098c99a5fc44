package com.alibaba.wukong.im;

/**
 * Given each message after the IM engine has built it; returns the message to use.
 */
public interface MessageHooker {
    Message doAfter(Message message);
}
