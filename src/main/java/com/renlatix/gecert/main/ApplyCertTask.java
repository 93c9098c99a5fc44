package com.renlatix.gecert.main;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import com.renlatix.gecert.inter.ResultCallBack;
import com.renlatix.ofdsignsdk.utils.Utils;
import com.renlatix.gecert.utils.GeUtils;
import com.renlatix.ofdsignsdk.utils.LogUtils;

import java.util.regex.Pattern;

/**
 * Worker for certificate issuance. It checks the token and password, calls GeUtils.applyCert off
 * the main thread, and maps the outcome to a result code. The code and message are posted to the
 * SDK's UIHandler as a what=1 message whose obj is the callback, so CallbackHandler delivers it on
 * the main thread. No "info" entry is set, so the callback's jsonStr is null.
 */
final class ApplyCertTask implements Runnable {

    ApplyCertTask(GeCertSDKInstance sdk, String token, String pwd, Context context, ResultCallBack cb) {
        this.sdk = sdk;
        certId = token;
        password = pwd;
        this.context = context;
        callback = cb;
    }

    public final void run() {
        Bundle data = new Bundle();
        String code, msg;
        // Emptiness is checked first, so the pattern below never sees a null password.
        if (Utils.isEmpty(certId) || Utils.isEmpty(password)) {
            code = "0001";
            msg = "参数有误";
        } else {
            // matches() needs the whole string to fit: "abc123" passes, while "abc12" (5 chars)
            // and "abc12345x" (9 chars) fail.
            if (!Pattern.compile("[a-zA-Z0-9]{6,8}").matcher(password).matches()) {
                code = "0001";
                msg = "请输入6至8位由数字字母组成的口令";
            } else {
                String[] certType = new String[1];
                // certType[0] is an out-parameter written by applyCert; only "1" counts as issued
                // directly.
                String err = GeUtils.applyCert(context, certId, password, certType);
                LogUtils.d("GeCertSDKInstance", "发证结果：" + err);
                if (err != null) {
                    code = "0001";
                    msg = err;
                } else {
                    LogUtils.d("GeCertSDKInstance", "操作成功，发证类型：" + certType[0]);
                    if ("1".equals(certType[0])) {
                        code = "0000";
                        msg = "操作成功";
                    } else {
                        code = "0003";
                        msg = "发证需审核";
                    }
                }
            }
        }
        data.putString("code", code);
        data.putString("msg", msg);
        // The message is built from the SDK handler so CallbackHandler can find the callback in
        // obj and the result in the bundle.
        Message message = sdk.handler.obtainMessage();
        message.what = 1;
        message.obj = callback;
        message.setData(data);
        sdk.handler.sendMessage(message);
    }

    private final Context context;
    private final ResultCallBack callback;
    private final String certId;
    private final GeCertSDKInstance sdk;
    private final String password;
}
