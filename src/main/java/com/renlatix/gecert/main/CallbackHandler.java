package com.renlatix.gecert.main;

import android.os.Bundle;
import android.os.Message;

import com.renlatix.gecert.inter.ResultCallBack;
import com.renlatix.gecert.utils.UIHandler;

/**
 * Main-thread side of every task: for what=1 it takes the ResultCallBack from obj and calls it
 * with the bundle's "code", "msg" and "info". Messages with any other what are ignored.
 */
final class CallbackHandler implements UIHandler.IHandler {

    CallbackHandler(GeCertSDKInstance sdk) {
        this.sdk = sdk;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 1) {
            ResultCallBack callBack = (ResultCallBack) msg.obj;
            Bundle data = msg.getData();
            // Keys a task did not set come back as null; most tasks omit "info".
            String code = data.getString("code"), info = data.getString("msg"), jsonData = data.getString("info");
            callBack.onResult(code, info, jsonData);
        }
    }

    private final GeCertSDKInstance sdk;
}
