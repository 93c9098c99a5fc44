/*
 * Holds the latest list of device statuses delivered by the IM engine, saves it as JSON in a
 * cache, and answers which device types are online. registerStatusListener must be called to get
 * live updates. Until a delivery arrives, each query first calls restoreFromCache to load the
 * stored list. The shared list is only ever replaced as a whole. clearCache drops it on the main
 * thread, so the next query reads the cache again.
 */
package com.alibaba.android.dingtalkbase.models;

import android.text.TextUtils;

import com.alibaba.wukong.im.DeviceStatus;
import com.alibaba.wukong.im.DeviceStatusService;
import com.alibaba.wukong.im.IMEngine;
import com.alibaba.wukong.im.IMStatus;
import com.alibaba.wukong.im.StatusNotifyListener;
import com.alibaba.wukong.im.context.IMModule;

import java.util.ArrayList;
import java.util.List;

import unnamed.CacheUtils;
import unnamed.MainHandler;
import unnamed.R;

/**
 * 设备状态管理类
 */

public class DeviceStatusModel {
    private List<DeviceStatus> deviceStatusList;
    private static final String DEVICE_STATUS_CACHE_KEY = "device_status_list";
    private static DeviceStatusModel instance;
    private StatusNotifyListener statusListener;
    /**
     * Set once a cached list has been parsed; together with a non-null list it blocks further
     * cache reads until clearCache resets both.
     */
    private boolean restored;
    public static final int STATUS_ONLINE = 1;
    public static final int STATUS_OFFLINE = 2;
    public DeviceType toDeviceType(int deviceType) {
        return DeviceType.valueOf(deviceType);
    }

    /**
     * 设备类型
     */
    public enum DeviceType {
        DEVICE_TYPE_DEFAULT(0, R.string.device_default),
        DEVICE_TYPE_WEB(1, R.string.device_web),
        DEVICE_TYPE_ANDROID(2, R.string.device_android),
        DEVICE_TYPE_IOS(3, R.string.device_ios),
        DEVICE_TYPE_MAC(4, R.string.device_mac),
        DEVICE_TYPE_WIN(5, R.string.device_win),
        DEVICE_TYPE_IPAD(6, R.string.dt_device_ipad),
        DEVICE_TYPE_APAD(7, R.string.dt_device_apad);

        private int mCode;
        private int mStringRes;

        private DeviceType(int code, int nameRes) {
            this.mCode = code;
            this.mStringRes = nameRes;
        }

        public int getNameRes() {
            return this.mStringRes;
        }

        public int getCode() {
            return this.mCode;
        }

        /**
         * Indexes values() by the code, which matches each constant's code because codes run 0 to
         * 7 in declaration order; a code such as 9 or -1 falls back to DEVICE_TYPE_DEFAULT.
         */
        public static DeviceType valueOf(int code) {
            if (code < 0 || code >= values().length) {
                code = 0;
            }
            return DeviceType.values()[code];
        }
    }

    public static DeviceStatusModel getInstance() {
        if (instance == null) {
            synchronized (DeviceStatusModel.class) {
                if (instance == null) {
                    instance = new DeviceStatusModel();
                }
            }
        }
        return instance;
    }

    @Deprecated
    public DeviceType getDeviceType() {
        restoreFromCache();

        // Only the first entry is looked at, the same entry the listener compares by time.
        if (deviceStatusList != null && deviceStatusList.size() > 0) {
            return DeviceType.valueOf(deviceStatusList.get(0).deviceType());
        }

        return DeviceType.DEVICE_TYPE_DEFAULT;
    }

    @Deprecated
    public boolean isOnline() {
        restoreFromCache();

        // The literal 1 equals STATUS_ONLINE.
        return deviceStatusList != null && deviceStatusList.size() > 0 && deviceStatusList.get(0).status() == 1;
    }


    public List<DeviceType> getOnlineDeviceTypes() {
        restoreFromCache();

        // Returns null when nothing is known, but an empty list when entries exist and none of
        // them is online.
        if (deviceStatusList == null || deviceStatusList.isEmpty()) {
            return null;
        }

        List<DeviceType> deviceTypes = new ArrayList<>();
        for (DeviceStatus deviceStatus : deviceStatusList) {
            if (deviceStatus == null) {
                continue;
            }
            if (deviceStatus.status() == STATUS_ONLINE) {
                deviceTypes.add(DeviceType.valueOf(deviceStatus.deviceType()));
            }
        }
        return deviceTypes;
    }

    public boolean isDeviceTypeOnline(int deviceType) {
        restoreFromCache();

        if (deviceStatusList == null) {
            return false;
        }

        for (DeviceStatus status : deviceStatusList) {
            if (status == null) {
                continue;
            }

            // The first non-null entry whose raw type matches decides the answer; later entries of
            // the same type are not checked.
            if (status.deviceType() == deviceType) {
                return status.status() == STATUS_ONLINE;
            }
        }

        return false;
    }

    public void registerStatusListener() {
        if (statusListener == null) {
            // Created at most once, so a repeated call while registered does nothing;
            // unregisterStatusListener clears it so it can be registered again.
            statusListener = new StatusNotifyListener() {
                @Override
                public void onStatusChanged(IMStatus status) {

                }

                @Override
                public void onDeviceStatusReceived(List<DeviceStatus> list) {

                    // The first delivery is always accepted, even a null or empty list. Later
                    // lists replace it only if the new list has a first entry and, when the old
                    // list has one too, the new entry's time is not older; equal times are
                    // accepted. An empty incoming list
                    // therefore never clears a known list.
                    boolean isUpdated = false;
                    if (deviceStatusList == null) {
                        deviceStatusList = list;
                        isUpdated = true;
                    } else {
                        DeviceStatus oldStatus = null;
                        DeviceStatus newStatus = null;
                        if (deviceStatusList != null && deviceStatusList.size() > 0) {
                            oldStatus = deviceStatusList.get(0);
                        }
                        if (list != null && list.size() > 0) {
                            newStatus = list.get(0);
                        }
                        if (newStatus != null && (oldStatus == null || newStatus.time() >= oldStatus.time())) {
                            deviceStatusList = list;
                            isUpdated = true;
                        }
                    }
                    // The cache is written only when the list changed and the service is
                    // available; otherwise the new list is kept in memory only.
                    if(isUpdated){
                        DeviceStatusService dsSercice = IMModule.getInstance().getService(DeviceStatusService.class);
                        if(dsSercice != null) {
                            CacheUtils.putString(DEVICE_STATUS_CACHE_KEY, dsSercice.storeToJson(deviceStatusList));
                        }
                    }
                }
            };
            IMEngine.registerListener(statusListener);
        }
    }

    public void restoreFromCache() {
        if (!restored && deviceStatusList == null) {
            String json = CacheUtils.getString(DEVICE_STATUS_CACHE_KEY);
            // An empty cache returns without setting restored, so every later query tries the
            // cache again; a missing service has the same effect.
            if (TextUtils.isEmpty(json)) {
                return;
            }

            DeviceStatusService service = IMModule.getInstance().getService(DeviceStatusService.class);
            if (service != null) {
                deviceStatusList = service.restoreFromJson(json, false);
                restored = true;
            }
        }
    }

    public void clearCache() {
        // Posted rather than run at once, so the old list stays readable until the main thread
        // runs the task.
        MainHandler.getInstance().post(new Runnable() {
            @Override
            public void run() {
                deviceStatusList = null;
                restored = false;
            }
        });
    }

    public void unregisterStatusListener() {
        if (statusListener != null) {
            IMEngine.unregisterListener(statusListener);
            statusListener = null;
        }
    }
}
