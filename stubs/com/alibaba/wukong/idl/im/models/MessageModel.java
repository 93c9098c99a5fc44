// Stand-in for the IM server's IDL model (outside code): a message as it goes over the wire.
package com.alibaba.wukong.idl.im.models;

import java.util.Map;

public class MessageModel {
    public Long messageId;
    public String conversationId;
    public Long senderId;
    public String text;
    public Long createdAt;
    public Map<String, String> extension;
}
