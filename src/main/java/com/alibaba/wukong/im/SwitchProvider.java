package com.alibaba.wukong.im;

/**
 * The IM engine's feature switches, answered by the app.
 */
public interface SwitchProvider {
    boolean loadConversationsUseV3();

    boolean entranceConversationUpdate();

    boolean disableTransMsgExt();

    boolean enableTransMsgAttachment();

    boolean enableReplyMessage();

    boolean forwardWithTransformBatch();

    boolean sendLinkNonToMedia();

    boolean conversationMergeWithFlag();
}
