package com.renlatix.gecert.main;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import com.renlatix.gecert.inter.ResultCallBack;
import com.renlatix.gecert.utils.GeUtils;
import com.renlatix.ofdsignsdk.utils.LogUtils;

import java.util.regex.Pattern;

/**
 * Worker that changes the password. It checks only the new password against the 6 to 8
 * letters-or-digits pattern, then passes the old and new values to GeUtils.updatePwd. A null
 * result becomes "0000", and any other return value becomes the "0001" message. The outcome is
 * posted to the SDK handler for main-thread delivery.
 */
final class UpdatePwdTask implements Runnable {

    /**
     * Argument order is new password before old; GeCertSDKInstance.updatePwd passes them in that
     * order, so swapping them here would swap the passwords.
     */
    UpdatePwdTask(GeCertSDKInstance sdk, String newPwd, Context context, String oldPwd, ResultCallBack cb) {
        this.sdk = sdk;
        newPassword = newPwd;
        this.context = context;
        currentPassword = oldPwd;
        callback = cb;
    }

    public final void run() {
        Bundle data = new Bundle();
        String code;
        if (!Pattern.compile("[a-zA-Z0-9]{6,8}").matcher(newPassword).matches()) {
            code = "0001";
            String msg = "请输入6至8位由数字字母组成的口令";
            data.putString("code", code);
            data.putString("msg", msg);
        } else {
            // The current password is not pattern-checked here; whether it is correct is left to
            // updatePwd's returned error.
            String error = GeUtils.updatePwd(context, currentPassword, newPassword);
            LogUtils.d("GeCertSDKInstance", "修改密码结果：" + error);
            String msg;
            if (error == null) {
                code = "0000";
                msg = "操作成功";
            } else {
                code = "0001";
                msg = error;
            }
            data.putString("code", code);
            data.putString("msg", msg);
        }
        Message message = sdk.handler.obtainMessage();
        message.what = 1;
        message.obj = callback;
        message.setData(data);
        sdk.handler.sendMessage(message);
    }

    private final GeCertSDKInstance sdk;
    private final String newPassword;
    private final Context context;
    private final ResultCallBack callback;
    private final String currentPassword;
}
