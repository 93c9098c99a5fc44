// Stand-in for the IM engine's sync stream (outside code): a handler takes the batches of one data
// type. Creating it registers it for its type; the server's batches (JSON items) are decoded to the
// handler's model class and handed over with an ack.
package com.alibaba.wukong.sync;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class SyncDataHandler<T> {
    private static final Map<Integer, SyncDataHandler<?>> sHandlers = new ConcurrentHashMap<>();
    private final Class<T> mClass;

    public SyncDataHandler(int type, Class<T> clazz) {
        mClass = clazz;
        sHandlers.put(type, this);
    }

    public abstract void onReceived(List<T> data, SyncAck ack);

    /** A batch synced from the server; the ack, or null when no handler takes the type. */
    public static SyncAck dispatch(int type, List<String> jsonItems) {
        SyncDataHandler<?> handler = sHandlers.get(type);
        return handler == null ? null : handler.deliver(jsonItems);
    }

    private SyncAck deliver(List<String> jsonItems) {
        List<T> models = new ArrayList<>();
        for (String item : jsonItems) {
            models.add(new Gson().fromJson(item, mClass));
        }
        SyncAck ack = new SyncAck();
        onReceived(models, ack);
        return ack;
    }
}
