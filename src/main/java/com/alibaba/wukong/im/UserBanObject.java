/*
 * Holds one user's ban state in a conversation and converts to and from UserBanModel. The
 * constructor reads the model through NumberUtils, turning the 0/1 flags into booleans, and
 * toModel writes the booleans back as 1 or 0.
 */
package com.alibaba.wukong.im;

import com.alibaba.wukong.idl.im.models.UserBanModel;

import java.io.Serializable;

import unnamed.NumberUtils;

/**
 * 用户的禁言相关信息
 */
public class UserBanObject implements Serializable {
    public String conversationId;
    public long openId;
    /**
     * 是否在禁言白名单内
     */
    public boolean inBanWhite;
    /**
     * 是否在禁言黑名单内
     */
    public boolean inBanBlack;
    public long banWordsTime;
    public long banWhiteOptTime;
    public long inBanBlackOptTime;

    public UserBanObject(UserBanModel userBanModel){
        // A null model leaves every field at its default: null id, zero numbers and false flags.
        if(userBanModel == null){
            return;
        }
        conversationId = userBanModel.conversationId;
        openId = NumberUtils.toLong(userBanModel.openId);
        // Only a value of exactly 1 counts as true; any other number, such as 2, gives false, so a
        // round trip through toModel turns 2 into 0.
        inBanWhite = NumberUtils.toInt(userBanModel.inBanWhite) == 1;
        inBanBlack = NumberUtils.toInt(userBanModel.inBanBlack) == 1;
        banWordsTime = NumberUtils.toLong(userBanModel.banWordsTime);
        banWhiteOptTime = NumberUtils.toLong(userBanModel.banWhiteOptTime);
        inBanBlackOptTime = NumberUtils.toLong(userBanModel.inBanBlackOptTime);
    }

    public UserBanModel toModel(){
        UserBanModel userBanModel = new UserBanModel();
        userBanModel.conversationId = conversationId;
        userBanModel.openId = openId;
        userBanModel.inBanWhite = inBanWhite ? 1 : 0;
        userBanModel.inBanBlack = inBanBlack ? 1 : 0;
        userBanModel.banWordsTime = banWordsTime;
        userBanModel.banWhiteOptTime = banWhiteOptTime;
        userBanModel.inBanBlackOptTime = inBanBlackOptTime;
        return userBanModel;
    }
}
