package com.alibaba.taurus.im.chatmsg.component;

import android.os.Bundle;

import com.alibaba.dinggov.ui.components.BaseComponentPresenter;

import standin.im.MessageSearchServer;

/**
 * Loads the messages of the kind "chatmsg_classify_type" (0 picture, 1 file, 2 link; 0 when absent)
 * in the conversation "conversation_id".
 */
public class ChatMsgClassifyListPresenter extends BaseComponentPresenter<ChatMsgClassifyListView> {

    @Override
    public void onStart(Bundle args) {
        if (args == null || getView() == null) {
            return;
        }
        getView().showRecords(MessageSearchServer.get().search(args.getString("conversation_id"),
                args.getInt("chatmsg_classify_type", MessageSearchServer.PICTURE), ""));
    }
}
