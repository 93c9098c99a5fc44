package com.renlatix.gecert.main;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import com.renlatix.gecert.inter.ResultCallBack;
import com.renlatix.gecert.utils.GeUtils;
import com.renlatix.ofdsignsdk.utils.LogUtils;

/**
 * Worker that extends the certificate's validity through GeUtils.delayCert. When no error comes
 * back, the type written to certType[0] decides the result: "1" means "0000" (done) and anything
 * else means "0003" (pending review). An error string is reported as "0001". The result goes to
 * the SDK handler like the other tasks.
 */
final class DelayCertTask implements Runnable {

    DelayCertTask(GeCertSDKInstance sdk, Context context, String password, ResultCallBack callBack) {
        this.sdk = sdk;
        this.context = context;
        this.password = password;
        callback = callBack;
    }

    public final void run() {
        Bundle data = new Bundle();
        String[] certType = new String[1];
        // certType is an out-parameter; it is only read when error is null.
        String error = GeUtils.delayCert(context, password, certType);
        LogUtils.d("GeCertSDKInstance", "证书延期结果：" + error);
        if (error == null) {
            LogUtils.d("GeCertSDKInstance", "操作成功，证书延期类型：" + certType[0]);
            String msg;
            if ("1".equals(certType[0])) {
                data.putString("code", "0000");
                msg = "操作成功";
            } else {
                data.putString("code", "0003");
                msg = "证书延期需审核";
            }
            data.putString("msg", msg);
        } else {
            data.putString("code", "0001");
            data.putString("msg", error);
        }
        Message message2 = sdk.handler.obtainMessage();
        message2.what = 1;
        message2.obj = callback;
        message2.setData(data);
        sdk.handler.sendMessage(message2);
    }

    private final Context context;
    private final GeCertSDKInstance sdk;
    private final ResultCallBack callback;
    private final String password;
}
