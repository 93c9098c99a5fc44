/*
 * Takes batches of ConferenceIPCallSignalModel records from the sync channel for the given type
 * and hands each non-null record's non-empty messageContent to AVCore.processSignal, with false as
 * the second argument.
 */
package com.alibaba.wukong.openav.internal.channel;

import android.text.TextUtils;

import com.alibaba.wukong.openav.internal.channel.model.ConferenceIPCallSignalModel;
import com.alibaba.wukong.openav.internal.engine.AVCore;
import com.alibaba.wukong.sync.SyncAck;
import com.alibaba.wukong.sync.SyncDataHandler;

import java.util.List;

public class CallPushHandler extends SyncDataHandler<ConferenceIPCallSignalModel> {
    private int mType = 0;

    public CallPushHandler(int type) {
        super(type, ConferenceIPCallSignalModel.class);
        mType = type;
    }

    @Override
    public void onReceived(List<ConferenceIPCallSignalModel> conferenceIPCallSignalModels, SyncAck syncAck) {
        // The batch is acknowledged before any record is looked at, so a null list or an exception
        // thrown while processing still leaves it acked.
        syncAck.success();
        if (null == conferenceIPCallSignalModels) {
            return;
        }

        for (ConferenceIPCallSignalModel conferenceIPCallSignalModel : conferenceIPCallSignalModels) {
            if (null == conferenceIPCallSignalModel) {
                continue;
            }

            if (!TextUtils.isEmpty(conferenceIPCallSignalModel.messageContent)) {
                AVCore.getInstance().processSignal(conferenceIPCallSignalModel.messageContent, false);
            }
        }

        return;
    }
}
