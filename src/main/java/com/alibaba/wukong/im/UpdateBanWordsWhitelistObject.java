/*
 * Describes adding or removing open ids on a conversation's ban-words whitelist and builds the
 * request model from it, with an optional message sent along.
 */
package com.alibaba.wukong.im;

import com.alibaba.wukong.idl.im.models.UpdateBanWordsWhitelistModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.MessageConverter;

/**
 * 白名单制下，单独给用户设置白名单
 */
public class UpdateBanWordsWhitelistObject implements Serializable {

    public String conversationId;

    /**
     * 开放id列表
     */
    public List<Long> openIds;

    /**
     * 是否要添加，true～添加，false～去掉
     */
    public boolean add;

    public Message sendMessage;

    public UpdateBanWordsWhitelistModel toModel(){
        UpdateBanWordsWhitelistModel model = new UpdateBanWordsWhitelistModel();
        model.conversationId = conversationId;
        // A null or empty list leaves model.openIds unset; a non-empty list is copied, so later
        // edits to openIds do not reach the model.
        if(openIds != null && openIds.size() > 0){
            model.openIds = new ArrayList<Long>(openIds);
        }
        // add true becomes type 1, false becomes 0.
        model.type = add ? 1 : 0;
        if(sendMessage != null){
            model.sendMessageModel = MessageConverter.toModel(sendMessage,null);
            model.sendMessageModel.conversationId = conversationId;
        }
        return model;
    }
}
