/*
 * Delivers SDK results: a message whose what is 1 carries a ResultCallBack in obj, plus code, msg
 * and info strings in its data bundle, and these are passed to onResult. Other messages are
 * ignored.
 */
package com.renlatix.ofdsignsdk.main;

import android.os.Bundle;
import android.os.Message;

import com.renlatix.gecert.inter.ResultCallBack;
import com.renlatix.gecert.utils.UIHandler;

final class ResultCallbackHandler implements UIHandler.IHandler {
    final OfdSignFileSDKInstance instance;

    ResultCallbackHandler(OfdSignFileSDKInstance instance) {
        this.instance = instance;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 1) {
            ResultCallBack callback = (ResultCallBack) msg.obj;
            Bundle data = msg.getData();
            callback.onResult(data.getString("code"), data.getString("msg"), data.getString("info"));
        }
    }
}
