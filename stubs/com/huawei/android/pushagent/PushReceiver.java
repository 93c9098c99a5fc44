// Stand-in for the phone maker's push SDK (not served): asks the maker's push service
// (standin.push.HuaweiPushServer) for a token or to drop it, and switches messages on or off; the
// service answers by broadcast (token, message), which this receiver hands to onToken/onPushMsg.
package com.huawei.android.pushagent;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import standin.push.HuaweiPushServer;

public abstract class PushReceiver extends BroadcastReceiver {
    public static final String ACTION_TOKEN = "com.huawei.android.push.intent.REGISTRATION";
    public static final String ACTION_PUSH = "com.huawei.android.push.intent.RECEIVE";

    public static void getToken(Context context) {
        HuaweiPushServer.getInstance().requestToken(context);
    }

    public static void deregisterToken(Context context, String token) {
        HuaweiPushServer.getInstance().deregister(context, token);
    }

    public static void enableReceiveNotifyMsg(Context context, boolean enable) {
        HuaweiPushServer.getInstance().enable(context, "notify", enable);
    }

    public static void enableReceiveNormalMsg(Context context, boolean enable) {
        HuaweiPushServer.getInstance().enable(context, "normal", enable);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ACTION_TOKEN.equals(intent.getAction())) {
            onToken(context, intent.getStringExtra("device_token"));
        } else if (ACTION_PUSH.equals(intent.getAction())) {
            onPushMsg(context, intent.getByteArrayExtra("msg"));
        }
    }

    public abstract void onToken(Context context, String token);

    public abstract void onPushMsg(Context context, byte[] msg);
}
