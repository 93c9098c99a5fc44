package com.alibaba.wukong.im;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The IM engine's entry: holds the status listeners and tells them of state changes and of pushed
 * device statuses, passes each message it builds through the app's hooker, and holds the app's
 * feature switches.
 */
public class IMEngine {
    private static final List<StatusNotifyListener> sListeners = new CopyOnWriteArrayList<>();
    private static IMStatus sStatus = IMStatus.OFFLINE;
    private static volatile MessageHooker sMessageHooker;
    private static volatile SwitchProvider sSwitchProvider;

    public static void setSwitchProvider(SwitchProvider provider) {
        sSwitchProvider = provider;
    }

    public static SwitchProvider getSwitchProvider() {
        return sSwitchProvider;
    }

    public static void setMessageHooker(MessageHooker hooker) {
        sMessageHooker = hooker;
    }

    /** A message the engine has just built, as the app's hooker returns it. */
    public static Message afterBuild(Message message) {
        MessageHooker hooker = sMessageHooker;
        return hooker == null ? message : hooker.doAfter(message);
    }

    public static void registerListener(StatusNotifyListener listener) {
        if (listener != null && !sListeners.contains(listener)) {
            sListeners.add(listener);
        }
    }

    public static void unregisterListener(StatusNotifyListener listener) {
        sListeners.remove(listener);
    }

    public static IMStatus getStatus() {
        return sStatus;
    }

    public static void notifyStatus(IMStatus status) {
        sStatus = status;
        for (StatusNotifyListener listener : sListeners) {
            listener.onStatusChanged(status);
        }
    }

    public static void notifyDeviceStatus(List<DeviceStatus> list) {
        for (StatusNotifyListener listener : sListeners) {
            listener.onDeviceStatusReceived(list);
        }
    }
}
