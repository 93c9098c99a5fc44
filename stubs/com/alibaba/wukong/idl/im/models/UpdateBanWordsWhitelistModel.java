// Stand-in for the IM server's IDL model (outside code): the request to add (1) or remove (0) members
// on a group's ban whitelist.
package com.alibaba.wukong.idl.im.models;

import java.util.List;

public class UpdateBanWordsWhitelistModel {
    public String conversationId;
    public List<Long> openIds;
    public Integer type;
    public MessageModel sendMessageModel;
}
