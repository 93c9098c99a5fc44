/*
 * Records the most recent proxy event and keeps a process-wide list of listeners, passing each
 * event on to them. Producers call updateStateString, or updateStateStringByNative with an integer
 * code. Either way the event is stored and every registered listener's updateState runs in turn on
 * the caller's thread. All methods lock the class, so registering and notifying never interleave.
 */
package com.selladex.sdk.core;

import com.selladex.sdk.constant.EVENT_STATUS;

import java.util.Vector;

public class ProxyStatus {
    private static EVENT_STATUS mLastEvent = EVENT_STATUS.EVENT_CLIENT_STATUS_SERVICE_STOP;
    /**
     * Listeners must not add or remove listeners from inside updateState, because that runs inside
     * the for-each over this Vector and its iterator would then throw
     * ConcurrentModificationException.
     */
    private static Vector<ProxyStatus.StateListener> stateListener = new Vector<>();
    public static final int ST_PROCY_INIT_PART = 1;
    public static final int ST_PROCY_INIT = 1;
    public static final int ST_PROCY_RUN_PART = 16;
    public static final int ST_PROCY_RUN = 17;
    public static final int ST_PROCY_STOP_PART = 256;
    public static final int ST_PROCY_STOP = 257;
    public static final int ST_PROCY_FINISH_PART = 4096;
    public static final int ST_PROCY_FINISH = 4096;
    public static final int ST_PROCY_UNKNOW_PART = 65536;
    public static final int ST_PROCY_UNKNOW = 65536;


    public synchronized static void addStateListener(ProxyStatus.StateListener listener) {
        // Registering the same listener twice (by equals) has no effect, so each listener is
        // notified once per event.
        if(!stateListener.contains(listener)) {
            stateListener.add(listener);
        }

    }

    public synchronized static void removeStateListener(ProxyStatus.StateListener listener) {
            stateListener.remove(listener);

    }

    /**
     * 根据事件更新状态值
     * @param event
     * @param info
     */
    public synchronized static void updateStateString(EVENT_STATUS event, String info) {
        mLastEvent = event;

        for (ProxyStatus.StateListener listener : stateListener) {
            listener.updateState(mLastEvent, info);
        }
    }

    public synchronized static void updateStateStringByNative(int event, String info) {
        // Converts the integer event code with EVENT_STATUS.valueOf and then follows the same path
        // as updateStateString.
        EVENT_STATUS event_status = EVENT_STATUS.valueOf(event);
        updateStateString(event_status,info);
    }

    public interface StateListener {
        void updateState(EVENT_STATUS event, String info);
    }


}
