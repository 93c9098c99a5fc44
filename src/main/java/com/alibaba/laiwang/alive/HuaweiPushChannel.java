/*
 * Huawei push channel built on the shared BasePushChannel state: context, preferences, state and
 * receiver. It is a lazily created singleton. init records smart push support from whether
 * getToken returns a non-empty value. register requests a token from the Huawei push agent only
 * when the registration is expired and a user is logged in. stop deregisters the stored token,
 * clears its preferences and unregisters the device. register and stop do nothing on devices where
 * XpnUtils reports no Huawei push support.
 */
package com.alibaba.laiwang.alive;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.laiwang.xpn.XpnMessageReceiver;
import com.alibaba.laiwang.xpn.XpnUtils;
import com.alibaba.laiwang.xpn.huawei.HwPushReceiver;
import com.alibaba.wukong.auth.AuthService;
import com.huawei.android.pushagent.PushReceiver;

import unnamed.XpnLogger;

public class HuaweiPushChannel extends BasePushChannel {

    private static HuaweiPushChannel instance = null;

    private HuaweiPushChannel() {
    }

    public static synchronized HuaweiPushChannel getInstance() {
        if (instance == null) {
            instance = new HuaweiPushChannel();
        }
        return instance;
    }

    @Override
    public synchronized void init(Context context) {
        super.init(context);
        // True only when getToken gives a non-empty value right after super.init.
        smartPushSupported = !TextUtils.isEmpty(getToken());
    }

    @Override
    public synchronized void register(String userId, String appName, XpnMessageReceiver receiver) {
        // On unsupported devices the receiver is not stored and super.register is not called.
        if (!isSupported(mContext)) {
            return;
        }

        this.receiver = receiver;
        // Requests a token only when the state is neither SUCCESS nor REJECT, the registration is
        // expired and a user is logged in. The token action set first differs from the one
        // unbindDevice sets before its own request. Huawei SDK exceptions are logged, so
        // super.register still runs in every supported case.
        if (state != PushState.SUCCESS && state != PushState.REJECT) {
            XpnLogger.log("[TAG] XPN", "[XPN] start hw push", "base");
            if (isExpired() && AuthService.getInstance().isLogin()) {
                if (XpnUtils.isDebug()) {
                    android.util.Log.d("HwPushChannel", "start reg push");
                }
                try {
                    HwPushReceiver.setTokenAction(0);
                    PushReceiver.getToken(mContext);
                    PushReceiver.enableReceiveNotifyMsg(mContext, true);
                    PushReceiver.enableReceiveNormalMsg(mContext, true);
                } catch (Exception e) {
                    android.util.Log.e("HwPushChannel", "unreg hw push err", e);
                }
            }
        }
        super.register(userId, appName, receiver);
    }

    @Override
    public synchronized void stop() {
        if (!isSupported(mContext)) {
            return;
        }
        // regId must be read before the preferences are removed, because deregisterToken and
        // unregisterDevice both need it. The time key is built from getType and becomes
        // xpn_key_reg_time2.
        String regId = prefs.getString(getKey(), null);
        if (XpnUtils.isDebug()) {
            android.util.Log.d("HwPushChannel", "start unreg hw push regId: " + regId);
        }
        XpnLogger.log("[TAG] XPN", "[XPN] stop hw push", "base");
        prefs.remove(getKey());
        prefs.remove("xpn_key_reg_time" + getType());
        try {
            PushReceiver.deregisterToken(mContext, regId);
            PushReceiver.enableReceiveNotifyMsg(mContext, false);
            PushReceiver.enableReceiveNormalMsg(mContext, false);
        } catch (Exception e) {
            android.util.Log.e("HwPushChannel", "unreg hw push err", e);
        }
        receiver = null;
        if (!TextUtils.isEmpty(regId)) {
            if (XpnUtils.isDebug()) {
                android.util.Log.d("HwPushChannel", "start unreg device");
            }
            // Runs only with a non-empty id, and still runs if the Huawei calls above threw.
            unregisterDevice(regId);
        }
        super.stop();
    }

    @Override
    protected boolean isSupported(Context context) {
        return XpnUtils.isSupportHuaweiPush(context);
    }

    /**
     * 解绑设备
     */
    public void unbindDevice() {
        // Requests a token only when the device is bound and no user is logged in.
        if (!isBound()) {
            PushLogger.log("[TAG] XPN", "HwPushChannel no bind");
            return;
        }
        if (!AuthService.getInstance().isLogin()) {
            PushLogger.log("[TAG] XPN", "hw push start unbind");
            try {
                HwPushReceiver.setTokenAction(1);
                HwPushReceiver.getToken(mContext);
            } catch (Exception e) {
                android.util.Log.e("HwPushChannel", "unbind device err", e);
            }
        }
    }

    public boolean isSupportSmartPush() {
        return smartPushSupported;
    }

    @Override
    protected int getType() {
        // Same value as AliveManager.XpnType.HUAWEI, 2.
        return 2;
    }
}
