package com.renlatix.gecert.main;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import com.renlatix.gecert.inter.ResultCallBack;
import com.renlatix.gecert.utils.GeUtils;
import com.renlatix.ofdsignsdk.utils.LogUtils;

import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Worker that signs caller-supplied text with the stored key. After the password pattern check it
 * calls GeUtils.signDataByC, which fills signMes with the signature (slot 0) and certificate (slot
 * 1). On success it posts "0000" with {"sign","cert"} JSON in "info". A validation, signing or
 * JSON error posts "0001". Messages go to the SDK handler so the callback runs on the main thread.
 */
final class SignDataTask implements Runnable {

    SignDataTask(GeCertSDKInstance sdk, String password, Context context, String input, ResultCallBack cb) {
        this.sdk = sdk;
        this.password = password;
        this.context = context;
        // Stored in the field named data, which run() shadows with a local Bundle, hence this.data
        // below.
        this.data = input;
        callback = cb;
    }

    public final void run() {
        Bundle data = new Bundle();
        String code, msg;
        // Whole-string match on 6 to 8 ASCII letters or digits; a null password throws here
        // instead of reporting a code.
        if (!Pattern.compile("[a-zA-Z0-9]{6,8}").matcher(password).matches()) {
            code = "0001";
            msg = "请输入6至8位由数字字母组成的口令";
            data.putString("code", code);
            data.putString("msg", msg);
        } else {
            String[] signMes = new String[2];
            String err = GeUtils.signDataByC(context, password, this.data, signMes);
            LogUtils.d("GeCertSDKInstance", "签名结果：" + err);
            if (err == null) {
                String sign = signMes[0];
                String cert = signMes[1];
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("sign", sign);
                    jsonObject.put("cert", cert);
                    data.putString("code", "0000");
                    data.putString("msg", "操作成功");
                    data.putString("info", jsonObject.toString());
                    Message message = sdk.handler.obtainMessage();
                    message.what = 1;
                    message.obj = callback;
                    message.setData(data);
                    sdk.handler.sendMessage(message);
                    // Early return so the trailing send does not post the message a second time.
                    return;
                } catch (JSONException e) {
                    // Replacing err keeps it non-null, so the shared failure branch below has a
                    // message to send.
                    err = "存放json数据异常";
                    LogUtils.d("GeCertSDKInstance", "存放json数据异常", e);
                }
            }
            data.putString("code", "0001");
            data.putString("msg", err);
        }
        Message message = sdk.handler.obtainMessage();
        message.what = 1;
        message.obj = callback;
        message.setData(data);
        sdk.handler.sendMessage(message);
    }

    private final GeCertSDKInstance sdk;
    private final String password;
    private final Context context;
    private final ResultCallBack callback;
    private final String data;
}
