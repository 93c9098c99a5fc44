// Stand-in for the IM server's IDL model (outside code): the request to change a group's ban type.
package com.alibaba.wukong.idl.im.models;

public class UpdateBanWordsTypeModel {
    public String conversationId;
    public Integer banWordsType;
    public MessageModel sendMessageModel;
}
