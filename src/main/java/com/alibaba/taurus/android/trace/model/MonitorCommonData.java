/*
 * Gathers device, app and user fields shared by every monitor report, filling them when the object
 * is constructed.
 */
package com.alibaba.taurus.android.trace.model;

import android.text.TextUtils;

import com.alibaba.dinggov.util.DeviceInfo;
import com.alibaba.dinggov.util.DeviceUtil;

import unnamed.AppContextProvider;
import unnamed.UserSession;

public class MonitorCommonData {
    // 设备品牌
    public static final String COMMON_PHONE_BRAND = "brand";
    // 设备型号
    public static final String COMMON_PHONE_ = "device";
    // 分辨率
    public static final String COMMON_PHONE_RESOLUTION = "resolution";
    // 上报日志的appKey
    public static final String COMMON_APP_KEY = "appKey";
    // 应用版本号
    public static final String COMMON_APP_VERSION = "version";
    // 系统版本
    public static final String COMMON_SYSTEM_VERSION = "systemVersion";
    // 用户ID
    public static final String COMMON_UID = "uid";
    // 租户id
    public static final String COMMON_TENANT_ID = "tenantId";
    // 设备id
    public static final String COMMON_DEVICE_ID = "deviceId";
    // 监控类型
    public static final String COMMON_MONITOR_TYPE = "monitorType";
    //------------------这部分属性字段，通过run-time获取----------------
    // 设备品牌
    public String brand;
    // 设备型号
    public String device;
    // 分辨率
    public String resolution;
    // 上报日志的appKey
    public String appKey;
    // 应用版本号
    public String version;
    // 系统类型
    public String system = "Android";
    // 系统版本
    public String systemVersion;
    // 用户ID
    public String uid;
    // 租户id
    public String tenantId;
    // 设备id
    public String deviceId;
    // 监控类型，默认为normal
    public String monitorType;

    /**
     * Any exception from initData is printed and swallowed, so an instance can have only the
     * fields that were set before the failure, with the rest null or at their defaults.
     */
    public MonitorCommonData() {
        try {
            initData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Can be called again to refresh the fields from the current device and session. Because
     * system is only appended to, a second call on a HarmonyOS device gives
     * "Android_HarmonyOS_HarmonyOS".
     */
    public void initData() {
        DeviceInfo deviceInfo = DeviceInfo.getInstance();
        this.brand = deviceInfo.getBrand();
        this.resolution = deviceInfo.getResolution();
        this.appKey = AppContextProvider.getContext().getPackageName();
        this.device = deviceInfo.getDevice();
        // 判断是否为鸿蒙
        if (DeviceUtil.isHarmonyOs()) {
            this.system = this.system.concat("_HarmonyOS");
        }
        this.version = AppContextProvider.getAppVersion();
        this.uid = UserSession.getInstance().getUid();
        this.tenantId = UserSession.getInstance().getTenantId();
        this.deviceId = deviceInfo.getDeviceId();
        // Set to "normal" first, so it keeps that value when the uid is empty or has no "^".
        this.monitorType = "normal";
        this.systemVersion = deviceInfo.getSystemVersion();
        // uid中"^"之后的部分作为监控类型
        if (!TextUtils.isEmpty(UserSession.getInstance().getUid())){
            // Worked example: uid "1001^debug" gives findIndex 4 and monitorType "debug". A uid
            // ending in "^" gives an empty monitorType.
            int findIndex = UserSession.getInstance().getUid().indexOf("^");
            if (findIndex != -1){
                this.monitorType = UserSession.getInstance().getUid().substring(findIndex+1);
            }
        }
    }
}
