package com.alibaba.wukong.im;

import java.io.Serializable;

/**
 * A chat (single or group) as the IM kit hands it around; it travels in intents.
 */
public interface Conversation extends Comparable<Conversation>, Serializable {

    String conversationId();

    String title();

    int type();
}
