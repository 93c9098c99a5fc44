package com.alibaba.wukong.im;

/**
 * A chat message as the IM kit hands it around.
 */
public interface Message {
    long messageId();

    String conversationId();

    Conversation conversation();

    long senderId();

    String text();

    long createdAt();

    /** The app's own values kept with the message on this device. */
    String localExtras(String key);

    void updateLocalExtras(String key, String value);
}
