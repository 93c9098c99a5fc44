// Stand-in for the IM server's IDL model (outside code): a member's ban state in a group.
package com.alibaba.wukong.idl.im.models;

public class UserBanModel {
    public String conversationId;
    public Long openId;
    public Integer inBanWhite;
    public Integer inBanBlack;
    public Long banWordsTime;
    public Long banWhiteOptTime;
    public Long inBanBlackOptTime;
}
