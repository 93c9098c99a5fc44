/*
 * Searches one conversation's text messages and shows the hits as a list. rows is both the search
 * output and the adapter's backing list. As a result, a search run in onCreate, before any view
 * exists, is shown by the adapter built later, and later searches only need notifyDataSetChanged.
 * refresh skips that call until the adapter exists.
 */
package com.alibaba.taurus.im.chatsearch;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import standin.im.MessageSearchServer;

/**
 * The text messages of one conversation (argument "conversation_id") that hold a keyword
 * (argument "keyword", then each search), newest first, one row each: "sender: text".
 */
public class ChatRecordSearchFragment extends Fragment {

    /**
     * The adapter wraps this list directly, so every change here must be followed by refresh to
     * reach the screen.
     */
    private final List<String> rows = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private String conversationId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // conversationId has to be set before search, since the query is made against it.
            conversationId = args.getString("conversation_id");
            search(args.getString("keyword"));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ListView listView = new ListView(inflater.getContext());
        adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, rows);
        listView.setAdapter(adapter);
        return listView;
    }

    public List<String> getRows() {
        return rows;
    }

    public void clear() {
        rows.clear();
        refresh();
    }

    public void search(String keyword) {
        rows.clear();
        // A null or blank keyword leaves rows empty; otherwise it is trimmed, so "  hi " searches
        // for "hi".
        if (keyword != null && !TextUtils.isEmpty(keyword.trim())) {
            for (MessageSearchServer.Record record
                    : MessageSearchServer.get().search(conversationId, MessageSearchServer.TEXT, keyword.trim())) {
                rows.add(record.sender + ": " + record.content);
            }
        }
        refresh();
    }

    private void refresh() {
        // adapter is null until onCreateView runs, so an early search only fills rows.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
