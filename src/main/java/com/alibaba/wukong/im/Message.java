package com.alibaba.wukong.im;

/**
 * A chat message as the IM kit hands it around.
 */
public interface Message {
    long messageId();

    String conversationId();

    long senderId();

    String text();

    long createdAt();
}
