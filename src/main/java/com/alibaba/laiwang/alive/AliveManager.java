/*
 * Single entry point for the Xiaomi, Huawei, FCM, Oppo, Vivo and Meizu push channels. init
 * prepares each channel singleton with the application context; later calls take a bitmask of
 * XpnType flags to register, stop, disable or query channels. Registration runs on WKManager's
 * executor and wraps the caller's receiver in a per-channel dispatcher. Each raw message goes
 * first to that receiver, is then parsed into an XpnMessage, kept as the last message, and passed
 * to every registered handler. A static SwitchProvider, guarded by the class lock, controls the
 * smart push and reconnect switches. Calls that use mContext see null until init has run.
 */
package com.alibaba.laiwang.alive;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.laiwang.xpn.XpnMessage;
import com.alibaba.laiwang.xpn.XpnMessageHandler;
import com.alibaba.laiwang.xpn.XpnMessageReceiver;
import com.alibaba.laiwang.xpn.XpnUtils;
import com.alibaba.laiwang.xpn.utils.RomUtils;
import com.alibaba.wukong.WKManager;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;

import unnamed.XpnLogger;

public class AliveManager {
    private static final String TAG = "XPN_AliveManager";
    /**
     * Created lazily by getInstance, under the class lock.
     */
    private static AliveManager sInstance;
    private Context mContext;
    /**
     * Handlers that receive parsed messages. The list object itself is the lock for every read and
     * write.
     */
    private List<XpnMessageHandler> mXpnMessageHandlers = new LinkedList<XpnMessageHandler>();
    /**
     * Most recent parsed message, written on whichever thread delivers a push.
     */
    private XpnMessage mLastXpnMessage;

    /**
     * Set through setSwitchProvider and read only under the AliveManager.class lock.
     */
    private static SwitchProvider sSwitchProvider;

    /**
     * Guarded by the instance lock through the synchronized init, so calls after the first
     * successful one do nothing.
     */
    private boolean mIsInit;


    private AliveManager() {

    }

    public static synchronized AliveManager getInstance() {
        if (null == sInstance) {
            sInstance = new AliveManager();
        }
        return sInstance;
    }

    /**
     * Stores the application context, so the long-lived singleton holds no shorter-lived context
     * such as an Activity. If any channel's init throws, mIsInit stays false and the next call
     * starts over.
     */
    public synchronized void init(Context context) {
        if (mIsInit) return;

        mContext = context.getApplicationContext();

        XiaomiPushChannel.getInstance().init(mContext);
        HuaweiPushChannel.getInstance().init(mContext);
        FcmPushChannel.getInstance().init(mContext);
        OppoPushChannel.getInstance().init(mContext);
        VivoPushChannel.getInstance().init(mContext);
        MeizuPushChannel.getInstance().init(mContext);
        mIsInit = true;
    }

    @Deprecated
    public void setAccsAppReceiver(final Context context) {
    }

    @Deprecated
    public synchronized void setTTid(String ttid) {
    }

    @Deprecated
    public synchronized String getTTid() {
        return null;
    }

    @Deprecated
    public void registerXpnUser(int type, String userId) {
    }

    /**
     * Returns at once; the channels register later on WKManager's executor. Each set bit registers
     * one channel: for example, type = XIAOMI | FCM = 9 registers Xiaomi with params[0] and
     * params[1], and FCM with nulls. Xiaomi, Huawei, Oppo and Meizu are silently skipped when
     * fewer than two params are given, while FCM and Vivo ignore params. The ACCS bit has no
     * branch.
     */
    public void registerXpn(final int type, final XpnMessageReceiver receiver, final String... params) {
        if (XpnUtils.isDebug()) {
            android.util.Log.d(TAG, "start reg xpn, type=" + type);
        }
        WKManager.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                if ((type & XpnType.XIAOMI) == XpnType.XIAOMI) {
                    if (params != null && params.length >= 2) {
                        XiaomiPushChannel.getInstance().register(params[0], params[1], createXpnMessageDispatcher(XpnType.XIAOMI, receiver));
                    }
                }
                if ((type & XpnType.HUAWEI) == XpnType.HUAWEI) {
                    if (params != null && params.length >= 2) {
                        HuaweiPushChannel.getInstance().register(params[0], params[1], createXpnMessageDispatcher(XpnType.HUAWEI, receiver));
                    }
                }
                if ((type & XpnType.FCM) == XpnType.FCM) {
                    FcmPushChannel.getInstance().register(null, null, createXpnMessageDispatcher(XpnType.FCM, receiver));
                }
                if ((type & XpnType.OPPO) == XpnType.OPPO) {
                    if (params != null && params.length >= 2) {
                        OppoPushChannel.getInstance().register(params[0], params[1], createXpnMessageDispatcher(XpnType.OPPO, receiver));
                    }
                }
                if ((type & XpnType.VIVO) == XpnType.VIVO) {
                    VivoPushChannel.getInstance().register(null, null, createXpnMessageDispatcher(XpnType.VIVO, receiver));
                }
                if ((type & XpnType.MEIZU) == XpnType.MEIZU) {
                    if (params != null && params.length >= 2) {
                        MeizuPushChannel.getInstance().register(params[0], params[1], createXpnMessageDispatcher(XpnType.MEIZU, receiver));
                    }
                }
            }
        });
    }

    /**
     * Binds the channel type into the callback so dispatchXpnMessage knows which channel delivered
     * the bytes. The caller's receiver, if there is one, gets the raw bytes before parsing, so it
     * also sees messages that fail to parse.
     */
    private XpnMessageReceiver createXpnMessageDispatcher(final int xpnType,
                                                          final XpnMessageReceiver receiver) {
        return new XpnMessageReceiver() {
            @Override
            public void onReceive(byte[] message) {
                if (null != receiver) {
                    receiver.onReceive(message);
                }
                dispatchXpnMessage(xpnType, message);
            }
        };
    }

    public XpnMessage getLastXpnMessage() {
        return mLastXpnMessage;
    }

    /**
     * A message that throws JSONException is logged and dropped; mLastXpnMessage keeps its
     * previous value and no handler runs.
     */
    private void dispatchXpnMessage(int xpnType, byte[] message) {
        XpnMessage xpnMessage = null;
        try {
            xpnMessage = XpnMessage.create(xpnType, message);
        } catch (JSONException e) {
            XpnLogger.log("[TAG] XPN", "[XPN] receive invalid xpn push message", "base");
        }
        if (null != xpnMessage) {
            mLastXpnMessage = xpnMessage;
            // Handlers run while the list lock is held. They are called from a copy of the list,
            // so a handler may register or unregister from inside onReceive.
            synchronized (mXpnMessageHandlers) {
                for (XpnMessageHandler handler : new LinkedList<XpnMessageHandler>(mXpnMessageHandlers)) {
                    if (null != handler) {
                        handler.onReceive(xpnType, xpnMessage);
                    }
                }
            }
        }
    }

    /**
     * Null handlers are ignored, and a handler already present (by equals) is not added again, so
     * each handler runs at most once per message.
     */
    public void registerXpnMessageHandler(XpnMessageHandler handler) {
        if (null != handler) {
            synchronized (mXpnMessageHandlers) {
                if (!mXpnMessageHandlers.contains(handler)) {
                    mXpnMessageHandlers.add(handler);
                }
            }
        }
    }

    /**
     * Removes one occurrence; a handler that was never added leaves the list unchanged.
     */
    public void unregisterXpnMessageHandler(XpnMessageHandler handler) {
        if (null != handler) {
            synchronized (mXpnMessageHandlers) {
                mXpnMessageHandlers.remove(handler);
            }
        }
    }

    /**
     * 反注册Xpn通道
     */
    public void unregisterXpn(final int type) {
        if (XpnUtils.isDebug()) {
            android.util.Log.d(TAG, "start unreg xpn, type=" + type);
        }
        // As with registerXpn, the channels stop asynchronously and may still be active when this
        // method returns. Each set bit stops that channel.
        WKManager.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                if ((type & XpnType.XIAOMI) == XpnType.XIAOMI) {
                    XiaomiPushChannel.getInstance().stop();
                }

                if ((type & XpnType.HUAWEI) == XpnType.HUAWEI) {
                    HuaweiPushChannel.getInstance().stop();
                }

                if ((type & XpnType.FCM) == XpnType.FCM) {
                    FcmPushChannel.getInstance().stop();
                }
                if ((type & XpnType.OPPO) == XpnType.OPPO) {
                    OppoPushChannel.getInstance().stop();
                }
                if ((type & XpnType.VIVO) == XpnType.VIVO) {
                    VivoPushChannel.getInstance().stop();
                }
                if ((type & XpnType.MEIZU) == XpnType.MEIZU) {
                    MeizuPushChannel.getInstance().stop();
                }
            }
        });
    }

    /**
     * 禁用指定的xpn通道
     */
    public void disableXpn(int type) {
        // Runs on the calling thread, unlike register and unregister. It passes mContext, which is
        // null until init has run.
        if ((type & XpnType.FCM) == XpnType.FCM) {
            FcmPushChannel.getInstance().disable(mContext);
        }
        if ((type & XpnType.XIAOMI) == XpnType.XIAOMI) {
            XiaomiPushChannel.getInstance().disable(mContext);
        }
        if ((type & XpnType.HUAWEI) == XpnType.HUAWEI) {
            HuaweiPushChannel.getInstance().disable(mContext);
        }
        if ((type & XpnType.OPPO) == XpnType.OPPO) {
            OppoPushChannel.getInstance().disable(mContext);
        }
        if ((type & XpnType.VIVO) == XpnType.VIVO) {
            VivoPushChannel.getInstance().disable(mContext);
        }
        if ((type & XpnType.MEIZU) == XpnType.MEIZU) {
            MeizuPushChannel.getInstance().disable(mContext);
        }
    }

    /**
     * 解绑指定的xpn通道
     */
    public void unbindDevice(int type) {
        // Only the Huawei bit is used, and only on a Huawei ROM; all other bits are ignored.
        if ((type & XpnType.HUAWEI) == XpnType.HUAWEI) {
            if (RomUtils.isHuaweiRom()) {
                HuaweiPushChannel.getInstance().unbindDevice();
            }
        }
    }

    /**
     * 解绑设备
     */
    public void unbindDevice() {
        // Picks one channel by ROM, in this order. OnePlus ROMs use the Oppo channel, and any
        // other ROM unbinds nothing.
        if (RomUtils.isHuaweiRom()) {
            HuaweiPushChannel.getInstance().unbindDevice();
        } else if (RomUtils.isXiaomiRom()) {
            XiaomiPushChannel.getInstance().unbindDevice();
        } else if (RomUtils.isOppoRom() || RomUtils.isOnePlusRom()) {
            OppoPushChannel.getInstance().unbindDevice();
        } else if (RomUtils.isVivoRom()) {
            VivoPushChannel.getInstance().unbindDevice();
        }
    }

    /**
     * 获取指定的Xpn通道的推送Token
     */
    public String getToken(int type) {
        // Bits are tested in a fixed order and the first match wins. For example, type = HUAWEI |
        // FCM = 10 returns only the Huawei token. A type with no handled bit, such as 0 or ACCS,
        // returns null.
        if ((type & XpnType.XIAOMI) == XpnType.XIAOMI) {
            return XiaomiPushChannel.getInstance().getToken();
        }

        if ((type & XpnType.HUAWEI) == XpnType.HUAWEI) {
            return HuaweiPushChannel.getInstance().getToken();
        }

        if ((type & XpnType.FCM) == XpnType.FCM) {
            return FcmPushChannel.getInstance().getToken();
        }

        if ((type & XpnType.OPPO) == XpnType.OPPO) {
            return OppoPushChannel.getInstance().getToken();
        }

        if ((type & XpnType.VIVO) == XpnType.VIVO) {
            return VivoPushChannel.getInstance().getToken();
        }

        if ((type & XpnType.MEIZU) == XpnType.MEIZU) {
            return MeizuPushChannel.getInstance().getToken();
        }

        return null;
    }

    /**
     * 获取设备优先的Xpn通道的推送Token
     */
    public String getToken() {
        String token = null;

        // Chooses one vendor channel by device support, Huawei first; Vivo is chosen by ROM alone.
        // If that channel gives an empty token, or no vendor matched, the FCM token is used
        // instead, and it may also be null.
        if (XpnUtils.isSupportHuaweiPush(mContext)) {
            token = HuaweiPushChannel.getInstance().getToken();
        } else if (XpnUtils.isSupportMIUIPush(mContext)) {
            token = XiaomiPushChannel.getInstance().getToken();
        } else if (XpnUtils.isSupportOPPOPush(mContext)) {
            token = OppoPushChannel.getInstance().getToken();
        } else if (RomUtils.isVivoRom()) {
            token = VivoPushChannel.getInstance().getToken();
        } else if (XpnUtils.isSupportMeizuPush(mContext)) {
            token = MeizuPushChannel.getInstance().getToken();
        }

        if (TextUtils.isEmpty(token)) {
            token = FcmPushChannel.getInstance().getToken();
        }

        return token;
    }

    /**
     * Without a provider, the answer is true only when debug is on and the device supports Huawei
     * push. With a provider, its switch must be on, and then the Huawei channel's own flag
     * decides; that flag is read after the lock is released.
     */
    public boolean isSupportSmartPush() {
        synchronized (AliveManager.class) {
            if (null == sSwitchProvider) {
                return (XpnUtils.isDebug() && XpnUtils.isSupportHuaweiPush(mContext));
            }
            if (!sSwitchProvider.isSupportSmartPush()) {
                return false;
            }
        }

        return HuaweiPushChannel.getInstance().isSupportSmartPush();
    }

    public boolean isXpnReconnectLwp() {
        synchronized (AliveManager.class) {
            // False whenever no provider has been set.
            return (null != sSwitchProvider && sSwitchProvider.isXpnReconnectLwp());
        }
    }

    public static class XpnFlag {
        public static final int FLAG_DEFAULT = 0;  // 默认的xpn通道
        public static final int FLAG_SMART = 1;    // 智能推送的xpn通道
    }

    /**
     * Each type is a distinct power of two, so types combine with bitwise OR and every method
     * above tests them with AND.
     */
    public static class XpnType {
        public static final int XIAOMI = 1;
        public static final int HUAWEI = 2;
        @Deprecated
        public static final int ACCS = 4;
        public static final int FCM = 8;
        public static final int OPPO = 16;
        public static final int VIVO = 32;
        public static final int MEIZU = 64;
    }

    public static void setDebuggable(boolean debug) {
        // This flag turns on the extra Log output here and the no-provider fallback in
        // isSupportSmartPush.
        XpnUtils.setDebug(debug);
    }

    public static void setSwitchProvider(SwitchProvider switchProvider) {
        synchronized (AliveManager.class) {
            // Passing null brings back the no-provider behaviour of both switch methods.
            sSwitchProvider = switchProvider;
        }
    }
}
