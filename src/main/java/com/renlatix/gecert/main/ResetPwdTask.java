package com.renlatix.gecert.main;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import com.renlatix.gecert.inter.ResultCallBack;
import com.renlatix.gecert.utils.GeUtils;
import com.renlatix.ofdsignsdk.utils.LogUtils;

import java.util.regex.Pattern;

/**
 * Worker for password reset. It first checks that the new password is 6 to 8 letters or digits,
 * then calls GeUtils.restPwd. On success, certType[0] "1" gives "0000" and any other value gives
 * "0003" (review needed). Errors give "0001". The result is posted to the SDK handler for
 * main-thread delivery.
 */
final class ResetPwdTask implements Runnable {

    ResetPwdTask(GeCertSDKInstance sdk, String password, Context context, ResultCallBack cb){
        this.sdk = sdk;
        this.password = password;
        this.context = context;
        this.callback = cb;
    }

    public final void run() {
        String msg;
        Bundle data = new Bundle();
        String code;
        // password must be non-null: Pattern.matcher(null) throws NullPointerException, and then
        // no callback is posted.
        if (!Pattern.compile("[a-zA-Z0-9]{6,8}").matcher(password).matches()) {
            code = "0001";
            msg = "请输入6至8位由数字字母组成的口令";
            data.putString("code", code);
            data.putString("msg", msg);
        } else {
            String[] certType = new String[1];
            String error = GeUtils.restPwd(context, password, certType);
            LogUtils.d("GeCertSDKInstance", "重置密码结果：" + error);
            if (error != null) {
                data.putString("code", "0001");
                data.putString("msg", error);
            } else {
                // certType[0] is filled by restPwd; a null value falls into the review branch.
                if ("1".equals(certType[0])) {
                    msg = "操作成功";
                    code = "0000";
                } else {
                    msg = "重置密码需审核";
                    code = "0003";
                }
                data.putString("code", code);
                data.putString("msg", msg);
            }
        }
        Message message = sdk.handler.obtainMessage();
        message.what = 1;
        message.obj = callback;
        message.setData(data);
        sdk.handler.sendMessage(message);
    }

    private final GeCertSDKInstance sdk;
    private final String password;
    private final ResultCallBack callback;
    private final Context context;
}
