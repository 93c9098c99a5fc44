package com.renlatix.gecert.main;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import com.renlatix.gecert.inter.ResultCallBack;
import com.renlatix.ofdsignsdk.utils.Utils;
import com.renlatix.gecert.utils.GeUtils;
import com.renlatix.ofdsignsdk.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Worker that reads the stored certificate's details and reports them as JSON. A missing
 * certificate gives "0004". A successful read gives "0000" with a JSON object in "info". Any
 * failure message from GeUtils.getCertMes, or a JSON error, gives "0001". The result is posted to
 * the SDK handler for main-thread delivery.
 */
final class CertInfoTask implements Runnable {

    CertInfoTask(GeCertSDKInstance sdk, Context context, ResultCallBack callback) {
        this.sdk = sdk;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final void run() {
        String errorMsg = "转换json数据有误";
        Bundle data = new Bundle();
        // Checked before reading so an absent certificate gets its own code instead of the generic
        // failure.
        if (!GeUtils.hasCert(context)) {
            data.putString("code", "0004");
            data.putString("msg", "本地证书不存在");
        } else {
            String[] certInfo = new String[6];
            // An empty return means success and the six slots are filled; otherwise the returned
            // text becomes the failure message.
            String msg = GeUtils.getCertMes(context, certInfo);
            if (Utils.isEmpty(msg)) {
                JSONObject jsonObject = new JSONObject();
                try {
                    // Slot mapping: 0 name, 1 idCard, 5 bfz, 2 begin, 3 end, 4 certSn; "type" is
                    // always the constant "SM2".
                    jsonObject.put("name", certInfo[0]);
                    jsonObject.put("idCard", certInfo[1]);
                    jsonObject.put("bfz", certInfo[5]);
                    jsonObject.put("begin", certInfo[2]);
                    jsonObject.put("end", certInfo[3]);
                    jsonObject.put("type", "SM2");
                    jsonObject.put("certSn", certInfo[4]);
                    data.putString("code", "0000");
                    data.putString("msg", "操作成功");
                    data.putString("info", jsonObject.toString());
                    Message message = sdk.handler.obtainMessage();
                    message.what = 1;
                    message.obj = callback;
                    message.setData(data);
                    sdk.handler.sendMessage(message);
                    // Returning here keeps the shared send at the end from posting a second
                    // message.
                    return;
                } catch (JSONException e) {
                    // The bundle has no code yet at this point, so execution falls through to the
                    // "0001" branch below.
                    msg = errorMsg;
                    LogUtils.d("GeCertSDKInstance", "转换json数据有误", e);
                }
            }
            data.putString("code", "0001");
            data.putString("msg", msg);
        }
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
