/*
 * Keeps Dings in process memory, in a LinkedHashMap keyed by a counter-made id, so iteration order
 * is creation order. Sending, scheduling and sendExternalDing build a DingModel through add and
 * store it. Every other call looks the Ding up through find, which reports a missing id to the
 * callback itself, so callers only need to stop when it returns null. Map changes and id
 * assignment happen under the instance lock.
 */
package com.alibaba.taurus.im.base.impl;

import com.alibaba.taurus.im.base.DingService;
import com.alibaba.taurus.im.base.model.ding.DingListModel;
import com.alibaba.taurus.im.base.model.ding.DingModel;
import com.alibaba.taurus.im.base.model.ding.DingReadCountInfo;
import com.alibaba.taurus.im.base.model.ding.DingReceiverCheckModel;
import com.alibaba.taurus.im.base.model.ding.DingSendModel;
import com.alibaba.taurus.im.base.model.ding.ExternalDingModel;
import com.alibaba.wukong.auth.AuthService;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.ResultCallback;
import unnamed.ResultError;

/**
 * The app's DingService: keeps the Dings the signed-in user sends and receives, oldest first, and
 * answers each call on the calling thread. An unknown dingId is answered with error "404".
 */
public class DingServiceImpl implements DingService {
    private static final String READ = "read";
    private static final String UNREAD = "unread";
    /**
     * The largest number of Dings that listDings returns in one page.
     */
    private static final int PAGE_SIZE = 20;

    private final Map<String, DingModel> mDings = new LinkedHashMap<>();
    /**
     * Pre-incremented, so the first id is "1". The counter only grows, so an id is not reused
     * after a delete.
     */
    private int mNextId;

    @Override
    public String getCurrentUserId() {
        return String.valueOf(AuthService.getInstance().getOpenId());
    }

    @Override
    public void sendDing(DingSendModel dingSendModel, ResultCallback<Boolean> callback) {
        add(dingSendModel, DingModel.DingStatus.NORMAL);
        callback.onSuccess(true);
    }

    @Override
    public void scheduleDing(DingSendModel dingSendModel, ResultCallback<Boolean> callback) {
        add(dingSendModel, DingModel.DingStatus.SCHEDULE);
        callback.onSuccess(true);
    }

    /**
     * Synchronized so the id counter and the map stay in step. The caller's receiver targets go
     * into the new Ding as they are, after their readStatus is set to unread, so the send model's
     * targets change too.
     */
    private synchronized DingModel add(DingSendModel send, String status) {
        DingModel ding = new DingModel();
        ding.dingId = String.valueOf(++mNextId);
        ding.dingBody = send.dingBody;
        ding.bodyType = send.bodyType;
        ding.notifyType = send.notifyType;
        ding.scheduleTime = send.scheduleTime;
        ding.dingStatus = status;
        // Both times come from one clock reading, so a new Ding has modifyTime equal to
        // createTime.
        ding.createTime = ding.modifyTime = System.currentTimeMillis();
        ding.creator = new DingModel.Target();
        ding.creator.userId = getCurrentUserId();
        ding.receivers = new ArrayList<>();
        if (send.receivers != null) {
            for (DingModel.Target receiver : send.receivers) {
                receiver.readStatus = UNREAD;
                ding.receivers.add(receiver);
            }
        }
        ding.readStatus = UNREAD;
        ding.isSent = true;
        mDings.put(ding.dingId, ding);
        return ding;
    }

    /**
     * Reports the missing id through the callback and still returns null. Each caller has to stop
     * on null so the callback does not also receive a success.
     */
    private synchronized DingModel find(String dingId, ResultCallback<?> callback) {
        DingModel ding = mDings.get(dingId);
        if (ding == null) {
            callback.onError(new ResultError("404", "no ding " + dingId));
        }
        return ding;
    }

    @Override
    public void getDing(String dingId, ResultCallback<DingModel> callback) {
        DingModel ding = find(dingId, callback);
        if (ding != null) {
            callback.onSuccess(ding);
        }
    }

    @Override
    public void remindDing(String dingId, ResultCallback<Boolean> callback) {
        DingModel ding = find(dingId, callback);
        if (ding != null) {
            // Answers true only for a NORMAL Ding. A scheduled or withdrawn one gets false.
            callback.onSuccess(DingModel.DingStatus.NORMAL.equals(ding.dingStatus));
        }
    }

    @Override
    public void markDingRead(String dingId, ResultCallback<Boolean> callback) {
        // Marking read is setDingReadStatus with no scene, so any existing scene is kept.
        setDingReadStatus(dingId, null, callback);
    }

    @Override
    public void deleteDing(String dingId, ResultCallback callback) {
        DingModel ding = find(dingId, callback);
        if (ding != null) {
            synchronized (this) {
                // The status is set before removal, so code still holding the object sees DELETE.
                // After removal, find reports 404 for this id.
                ding.dingStatus = DingModel.DingStatus.DELETE;
                mDings.remove(dingId);
            }
            callback.onSuccess(true);
        }
    }

    @Override
    public void withdrawDing(String dingId, ResultCallback<Boolean> callback) {
        DingModel ding = find(dingId, callback);
        if (ding != null) {
            // A withdrawn Ding stays stored, and ackDing then answers false for it.
            ding.dingStatus = DingModel.DingStatus.WITHDRAWN;
            ding.modifyTime = System.currentTimeMillis();
            callback.onSuccess(true);
        }
    }

    @Override
    public void checkDingReceivers(List<String> dingIds, ResultCallback<List<DingReceiverCheckModel>> callback) {
        List<DingReceiverCheckModel> checks = new ArrayList<>();
        // Stops at the first unknown id with a single error and no partial result. For example,
        // ids 1 and 99 with only 1 stored give just the error.
        for (String dingId : dingIds) {
            DingModel ding = find(dingId, callback);
            if (ding == null) {
                return;
            }
            DingReceiverCheckModel check = new DingReceiverCheckModel();
            check.dingId = dingId;
            // The check shares the Ding's own receivers list instead of copying it.
            check.receivers = ding.receivers;
            checks.add(check);
        }
        callback.onSuccess(checks);
    }

    /** A page of the Dings after (DOWN) or before (UP) nextId, all when nextId is null; one folder. */
    @Override
    public synchronized void listDings(String folderId, String nextId, String fetchDirection,
                                       ResultCallback<DingListModel> callback) {
        List<DingModel> all = new ArrayList<>(mDings.values());
        int from = 0;
        int to = all.size();
        // Example for DOWN with 30 stored and the cursor at index 4: from is 5 and to is 30, the
        // page holds indices 5 to 24, and hasMore is true because 20 is less than 25.
        if (nextId != null) {
            DingModel cursor = find(nextId, callback);
            if (cursor == null) {
                return;
            }
            int at = all.indexOf(cursor);
            // Any direction other than UP, including null, counts as DOWN.
            if (FetchDirection.UP.equals(fetchDirection)) {
                to = at;
            } else {
                from = at + 1;
            }
        }
        DingListModel list = new DingListModel();
        list.pageSize = PAGE_SIZE;
        // totalCount counts every stored Ding, not only those in the chosen range.
        list.totalCount = all.size();
        // UP takes the last PAGE_SIZE before the cursor. With the cursor at index 24, to is 24 and
        // the page holds indices 4 to 23. With no nextId, UP gives the newest 20.
        List<DingModel> page = FetchDirection.UP.equals(fetchDirection)
                ? all.subList(Math.max(from, to - PAGE_SIZE), to) : all.subList(from, Math.min(to, from + PAGE_SIZE));
        list.hasMore = page.size() < to - from;
        list.dingList.addAll(page);
        // unread counts every stored Ding whose own status is unread, not just those on the page.
        for (DingModel ding : all) {
            if (UNREAD.equals(ding.readStatus)) {
                list.unread++;
            }
        }
        callback.onSuccess(list);
    }

    /** Sends the Ding on into chatId as the signed-in user's, to the readers. */
    @Override
    public void sendExternalDing(String chatId, String tcId, ExternalDingModel originDing, List<String> readers) {
        // Reports nothing back. The new Ding is stored as a normal sent Ding whose source names
        // the chat, the tcId and the original Ding.
        DingSendModel send = new DingSendModel();
        send.dingBody = originDing.dingBody;
        send.bodyType = originDing.bodyType;
        send.receivers = new ArrayList<>();
        for (String reader : readers) {
            DingModel.Target target = new DingModel.Target();
            target.userId = reader;
            send.receivers.add(target);
        }
        DingModel ding = add(send, DingModel.DingStatus.NORMAL);
        ding.source = new DingModel.Source();
        ding.source.sourceId = chatId;
        ding.source.sourceName = tcId;
        // The original Ding's id is kept in source.ext, so the new Ding points back to it.
        ding.source.ext = originDing.dingId;
    }

    @Override
    public void ackDing(String dingId, ResultCallback<Boolean> callback) {
        DingModel ding = find(dingId, callback);
        if (ding != null) {
            // Answers false only for a withdrawn Ding, and true for every other stored one.
            callback.onSuccess(!DingModel.DingStatus.WITHDRAWN.equals(ding.dingStatus));
        }
    }

    @Override
    public void getDingReadCounts(String dingId, int fetchCount, ResultCallback<List<DingReadCountInfo>> dingReadCountCallback) {
        DingModel ding = find(dingId, dingReadCountCallback);
        if (ding == null) {
            return;
        }
        DingReadCountInfo info = new DingReadCountInfo();
        info.dingId = dingId;
        // Only Dings made by sendExternalDing carry a source. Every other Ding gives a null
        // sourceId.
        info.sourceId = ding.source != null ? ding.source.sourceId : null;
        // Any receiver status other than read, including null, counts as unread. The result always
        // holds exactly one entry.
        for (DingModel.Target receiver : ding.receivers) {
            if (READ.equals(receiver.readStatus)) {
                info.readCount++;
            } else {
                info.unreadCount++;
            }
        }
        List<DingReadCountInfo> counts = new ArrayList<>();
        counts.add(info);
        dingReadCountCallback.onSuccess(counts);
    }

    /** Marks the Ding read by the signed-in user, and in the scene given. */
    @Override
    public void setDingReadStatus(String dingId, String readScene, ResultCallback<Boolean> callback) {
        DingModel ding = find(dingId, callback);
        if (ding == null) {
            return;
        }
        // The Ding's own readStatus becomes read even when the current user is not among its
        // receivers.
        String me = getCurrentUserId();
        synchronized (this) {
            ding.readStatus = READ;
            if (readScene != null) {
                ding.scene = readScene;
            }
            for (DingModel.Target receiver : ding.receivers) {
                // User ids are compared as text, the form getCurrentUserId produces from the open
                // id.
                if (me.equals(receiver.userId)) {
                    receiver.readStatus = READ;
                }
            }
        }
        callback.onSuccess(true);
    }
}
