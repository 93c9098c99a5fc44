// Stand-in for the push SDK's (the maker's xpn library, not fetched) receiver of the phone maker's
// push broadcasts: a token is bound to the Huawei channel (action 0) or dropped from it (action 1,
// unbind); a message goes to the channel's receiver.
package com.alibaba.laiwang.xpn.huawei;

import android.content.Context;

import com.alibaba.laiwang.alive.HuaweiPushChannel;
import com.huawei.android.pushagent.PushReceiver;

public class HwPushReceiver extends PushReceiver {
    private static volatile int sTokenAction;

    public static void setTokenAction(int action) {
        sTokenAction = action;
    }

    @Override
    public void onToken(Context context, String token) {
        if (sTokenAction == 1) {
            HuaweiPushChannel.getInstance().unregisterDevice(token);
        } else {
            HuaweiPushChannel.getInstance().onToken(token);
        }
    }

    @Override
    public void onPushMsg(Context context, byte[] msg) {
        HuaweiPushChannel.getInstance().onMessage(msg);
    }
}
