package com.renlatix.gecert.main;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import com.renlatix.gecert.inter.ResultCallBack;
import com.renlatix.gecert.utils.GeUtils;
import com.renlatix.ofdsignsdk.utils.LogUtils;

/**
 * Worker that removes the locally stored certificate through GeUtils.delLocalCert without any
 * password. A null result maps to "0000", and any other return value becomes the "0001" message.
 * The code and message are posted as a what=1 message to the SDK handler.
 */
final class DelLocalCertTask implements Runnable {

    DelLocalCertTask(GeCertSDKInstance sdk, Context context, ResultCallBack cb) {

        this.sdk = sdk;
        this.context = context;
        callback = cb;
    }

    public final void run() {
        String code, msg;
        Bundle data = new Bundle();
        String err = GeUtils.delLocalCert(context);
        LogUtils.d("GeCertSDKInstance", "删除结果：" + err);
        if (err == null) {
            code = "0000";
            msg = "操作成功";
        } else {
            code = "0001";
            msg = err;
        }
        data.putString("code", code);
        data.putString("msg", msg);
        Message message = sdk.handler.obtainMessage();
        message.what = 1;
        message.obj = callback;
        message.setData(data);
        sdk.handler.sendMessage(message);
    }

    private final GeCertSDKInstance sdk;
    private final Context context;
    private final ResultCallBack callback;
}
