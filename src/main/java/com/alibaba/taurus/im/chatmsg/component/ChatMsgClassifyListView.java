/*
 * Shows messages of one kind as plain text rows and filters them by name. showRecords stores the
 * full set in records and then redraws through search, which rebuilds the adapter from records
 * each time, so clearing the filter brings every row back.
 */
package com.alibaba.taurus.im.chatmsg.component;

import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import standin.im.MessageSearchServer;

/**
 * One row per message ("name  sender"); a search keeps the rows whose name holds the key.
 */
public class ChatMsgClassifyListView {
    private final ListView listView;
    private final ArrayAdapter<String> adapter;
    /**
     * The full unfiltered set; the adapter only ever holds a filtered copy of it.
     */
    private final List<MessageSearchServer.Record> records = new ArrayList<>();

    public ChatMsgClassifyListView(Context context) {
        listView = new ListView(context);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
    }

    public View getContentView() {
        return listView;
    }

    void showRecords(List<MessageSearchServer.Record> list) {
        records.clear();
        records.addAll(list);
        search("");
    }

    public void search(String key) {
        // A null key acts as an empty one, and every name contains the empty string, so all rows
        // show.
        String k = key == null ? "" : key.toLowerCase(Locale.ROOT);
        adapter.clear();
        for (MessageSearchServer.Record record : records) {
            // The match ignores case; e.g. key "pdf" keeps "Report.PDF".
            if (record.content.toLowerCase(Locale.ROOT).contains(k)) {
                adapter.add(record.content + "  " + record.sender);
            }
        }
    }
}
