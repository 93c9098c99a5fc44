/*
 * Carries a group's ban-words type and conversation id, plus an optional message, and copies them
 * into the request model that toModel builds.
 */
package com.alibaba.wukong.im;

import com.alibaba.wukong.idl.im.models.UpdateBanWordsTypeModel;

import java.io.Serializable;

import unnamed.MessageConverter;

public class UpdateBanWordsTypeObject implements Serializable {
    /**
     * 群禁言类型
     */
    public int banWordsType;

    public String conversationId;

    public Message sendMessage; //不为空则随请求一起发送

    public UpdateBanWordsTypeModel toModel(){
        UpdateBanWordsTypeModel model = new UpdateBanWordsTypeModel();
        model.conversationId = conversationId;
        model.banWordsType = banWordsType;
        if(sendMessage != null){
            model.sendMessageModel = MessageConverter.toModel(sendMessage,null);
            // The converted message is given this object's conversation id, so it targets the same
            // conversation as the request.
            model.sendMessageModel.conversationId = conversationId;
        }
        return model;
    }
}
