package com.renlatix.gecert.main;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import com.renlatix.gecert.inter.ResultCallBack;
import com.renlatix.gecert.utils.GeUtils;
import com.renlatix.ofdsignsdk.utils.LogUtils;

/**
 * Worker that deletes the certificate using the given password through GeUtils.delCert. A null
 * result is reported as "0000", and any other return value becomes the "0001" message. The result
 * is posted to the SDK handler for main-thread delivery, and the password is passed on without the
 * pattern check other tasks use.
 */
final class DelCertTask implements Runnable {

    DelCertTask(GeCertSDKInstance sdk, Context context, String password, ResultCallBack callBack){
        this.sdk = sdk;
        this.context = context;
        this.callback = callBack;
        this.password = password;
    }

    public final void run() {
        String code, msg;
        Bundle data = new Bundle();
        // The returned value doubles as status: null for success, otherwise the error text shown
        // to the caller.
        String err = GeUtils.delCert(context, password);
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

    private final Context context;
    private final ResultCallBack callback;
    private final GeCertSDKInstance sdk;
    private final String password;
}
