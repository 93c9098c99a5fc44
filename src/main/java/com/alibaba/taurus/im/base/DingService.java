/*
 * Declares the asynchronous ding operations: sending now or on a schedule, reading one ding or a
 * page, changing read and lifecycle state, and querying receivers and read counts. Apart from
 * getCurrentUserId, which returns its value directly, every method returns void and hands its
 * result to a ResultCallback; sendExternalDing is the one that takes no callback at all, so the
 * caller learns nothing of its outcome.
 */
package com.alibaba.taurus.im.base;

import androidx.annotation.StringDef;

import com.alibaba.taurus.im.base.model.ding.DingListModel;
import com.alibaba.taurus.im.base.model.ding.DingModel;
import com.alibaba.taurus.im.base.model.ding.DingReadCountInfo;
import com.alibaba.taurus.im.base.model.ding.DingReceiverCheckModel;
import com.alibaba.taurus.im.base.model.ding.DingSendModel;
import com.alibaba.taurus.im.base.model.ding.ExternalDingModel;

import java.util.List;

import unnamed.ResultCallback;

public interface DingService {

    /**
     * These values are lower-case "up" and "down", unlike IMGroupService.FetchDirection's "UP" and
     * "DOWN", so the two constant sets are not interchangeable.
     */
    @StringDef({FetchDirection.UP,FetchDirection.DOWN})
    public @interface FetchDirection{
        String UP = "up";
        String DOWN = "down";
    }

    @StringDef({DingReadScene.DING_SESSION_READ,DingReadScene.DING_LIST_READ})
    public @interface DingReadScene{
        String DING_SESSION_READ = "session";
        String DING_LIST_READ = "list";
    }

    String getCurrentUserId();

    void sendDing(DingSendModel dingSendModel, ResultCallback<Boolean> callback);

    void scheduleDing(DingSendModel dingSendModel, ResultCallback<Boolean> callback);

    void getDing(String dingId, ResultCallback<DingModel> callback);

    void remindDing(String dingId, ResultCallback<Boolean> callback);

    void markDingRead(String dingId, ResultCallback<Boolean> callback);

    void deleteDing(String dingId, ResultCallback callback);

    void withdrawDing(String dingId, ResultCallback<Boolean> callback);

    void checkDingReceivers(List<String> dingIds, ResultCallback<List<DingReceiverCheckModel>> callback);

    /**
     * fetchDirection should be one of the FetchDirection strings; the annotation is checked by
     * Android lint at compile time, not at run time.
     */
    void listDings(String folderId, String nextId, @FetchDirection String fetchDirection,
                   ResultCallback<DingListModel> callback);

    void sendExternalDing(String chatId, String tcId, ExternalDingModel originDing, List<String> readers);

    void ackDing(String dingId, ResultCallback<Boolean> callback);

    void getDingReadCounts(String dingId, int fetchCount, ResultCallback<List<DingReadCountInfo>> dingReadCountCallback);

    /**
     * readScene should be a DingReadScene value, "session" or "list".
     */
    void setDingReadStatus(String dingId, @DingReadScene String readScene,
                           ResultCallback<Boolean> callback);
}
