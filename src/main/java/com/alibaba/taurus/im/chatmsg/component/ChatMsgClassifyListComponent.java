package com.alibaba.taurus.im.chatmsg.component;

import android.content.Context;

import com.alibaba.dinggov.ui.components.BaseComponent;

/**
 * The messages of one kind (picture, file or link) in a conversation, searchable by name.
 */
public class ChatMsgClassifyListComponent extends BaseComponent<ChatMsgClassifyListView, ChatMsgClassifyListPresenter> {
    private final ChatMsgClassifyListView view;
    private final ChatMsgClassifyListPresenter presenter = new ChatMsgClassifyListPresenter();

    public ChatMsgClassifyListComponent(Context context) {
        view = new ChatMsgClassifyListView(context);
    }

    @Override
    public ChatMsgClassifyListView getView() {
        return view;
    }

    @Override
    public ChatMsgClassifyListPresenter getPresenter() {
        return presenter;
    }
}
