/*
 * Holds shared constants: item separator characters, size limits, module names, type keys and
 * names used to label traffic, power and other traces.
 */
package com.alibaba.doraemon.impl.health.utils;

public class Constants {

    /**
     * Control characters 3 and 2 are used as separators because they are unlikely to appear inside
     * logged text.
     */
    public static final char INNER_ITEM_SEPARATOR = 3;
    public static final char LOG_ITEM_SEPARATOR = 2;
    /**
     * Size limits for argument maps and for general maps.
     */
    public static final int ARG_MAP_MAX_SIZE = 10;
    public static final int MAP_MAX_SIZE = 100;
    public static final String DEFAULT_MODULE = "Doraemon";
    public static final String MODULE_THREAD="Thread";
    public static final String MODULE_DORAEMON_THREAD="DRThread";
    public static final String MODULE_REQUEST_NAME = "DoraemonReq";
	public static final String MODULE_WAKELOCK = "WakeLock";
	public static final String MODULE_SENSOR = "Sensor";
    public static final String MODULE_ALARM = "Alarm";

    public static final String COUNT_TYPE = "count";
    public static final String VALUE_TYPE = "value";
    public static final String CHANNEL_TYPE = "channel";
    public static final String URI_TYPE = "uri";
    public static final String FOREGROUND_TYPE = "foreground";
    public static final String WIFI_TYPE="wifi";
    public static final String KEY_TYPE="type";

    /* mp name */
    public static final String TRAFFIC_MP_NAME = "Traffic";
    public static final String POWER_MP_NAME = "Power";
    public static final String CACHE_MP_POINT = "HitCache";
    public static final String OTHER_MP_NAME = "Other";

    /**
     * Trace bus names pair a measurement area with a summary or detail suffix, matching
     * TRACE_TYPE_SM and TRACE_TYPE_DE.
     */
    public static final String TRACE_BUS_TRAFFICSM = "traffic_sm";
    public static final String TRACE_BUS_TRAFFICDE = "traffic_de";
    public static final String TRACE_BUS_POWERSM = "power_sm";
    public static final String TRACE_BUS_POWERDE = "power_de";
    public static final String TRACE_BUS_OTHER = "other";
    public static final String TRACE_TYPE_SM = "summary";
    public static final String TRACE_TYPE_DE = "detail";

}
