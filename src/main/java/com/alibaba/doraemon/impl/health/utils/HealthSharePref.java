/*
 * Wraps one private preferences file with typed getters and setters; each setter commits through
 * apply, so the disk write finishes later while reads in the process already see the new value.
 * Traffic snapshots pass through MyNetworkStats.encode and decode, and per-page tag traffic is
 * kept under four prefixed keys per page.
 */
package com.alibaba.doraemon.impl.health.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.doraemon.impl.health.Statistics.traffic.MyNetworkStats;

/**
 * The health monitor's saved state: CPU warning flags and dates, the last traffic snapshot, per-page
 * tag traffic and the daily traffic regression counters.
 */
public class HealthSharePref {
    /**
     * Every key in this class lives in this one file.
     */
    private static final String NAME = "doraemon_health";

    /**
     * Looks the file up on each call, so any Context works and no preferences object is held.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static long getLong(Context context, String key, long def) {
        return prefs(context).getLong(key, def);
    }

    /**
     * Generic access, also used by StatisticsIncUnit with its inc_ keys.
     */
    public static void putLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    /**
     * Both warning flags read false when never written.
     */
    public static boolean getDayCpuWarned(Context context) {
        return prefs(context).getBoolean("cpu_day_warned", false);
    }

    /**
     * Each flag has its own key, so day and hour warnings are set and cleared independently.
     */
    public static void putDayCpuWarned(Context context, boolean warned) {
        prefs(context).edit().putBoolean("cpu_day_warned", warned).apply();
    }

    public static boolean getHourCpuWarned(Context context) {
        return prefs(context).getBoolean("cpu_hour_warned", false);
    }

    public static void putHourCpuWarned(Context context, boolean warned) {
        prefs(context).edit().putBoolean("cpu_hour_warned", warned).apply();
    }

    public static String getCpuDayDate(Context context) {
        return prefs(context).getString("cpu_day_date", "");
    }

    /**
     * Dates are stored as given; this class does not parse them.
     */
    public static void putCpuDayDate(Context context, String date) {
        prefs(context).edit().putString("cpu_day_date", date).apply();
    }

    public static String getCpuHourDate(Context context) {
        return prefs(context).getString("cpu_hour_date", "");
    }

    public static void putCpuHourDate(Context context, String date) {
        prefs(context).edit().putString("cpu_hour_date", date).apply();
    }

    /** The saved snapshot, or null when none was saved. */
    public static MyNetworkStats getNetworkStatsValue(Context context) {
        // decode returns null when the key is absent, which is what makes null mean no saved
        // snapshot.
        return MyNetworkStats.decode(prefs(context).getString("network_stats", null));
    }

    public static void putNetworkStatsValue(Context context, MyNetworkStats stats) {
        // A null context or snapshot is ignored, so the previous snapshot stays.
        if (context != null && stats != null) {
            prefs(context).edit().putString("network_stats", stats.encode()).apply();
        }
    }

    public static long getFGWFTagTraffic(Context context, String page) {
        // The default -1 marks a page with no saved value, apart from a saved 0; the key is the
        // prefix followed by the page name, as in fg_wifi_ plus the page.
        return getLong(context, "fg_wifi_" + page, -1);
    }

    public static void putFGWFTagTraffic(Context context, String page, long value) {
        putLong(context, "fg_wifi_" + page, value);
    }

    public static long getFGOtherTagTraffic(Context context, String page) {
        return getLong(context, "fg_other_" + page, -1);
    }

    public static void putFGOtherTagTraffic(Context context, String page, long value) {
        putLong(context, "fg_other_" + page, value);
    }

    public static long getBGWFTagTraffic(Context context, String page) {
        return getLong(context, "bg_wifi_" + page, -1);
    }

    public static void putBGWFTagTraffic(Context context, String page, long value) {
        putLong(context, "bg_wifi_" + page, value);
    }

    public static long getBGOtherTagTraffic(Context context, String page) {
        return getLong(context, "bg_other_" + page, -1);
    }

    public static void putBGOtherTagTraffic(Context context, String page, long value) {
        putLong(context, "bg_other_" + page, value);
    }

    public static long getTrafficTolYesterday(Context context) {
        // The four daily counters read 0 when never written.
        return getLong(context, "traffic_tol_yesterday", 0);
    }

    public static void putTrafficTolYesterday(Context context, long value) {
        putLong(context, "traffic_tol_yesterday", value);
    }

    public static long getTrafficRecYesterday(Context context) {
        return getLong(context, "traffic_rec_yesterday", 0);
    }

    public static void putTrafficRecYesterday(Context context, long value) {
        putLong(context, "traffic_rec_yesterday", value);
    }

    public static long getTrafficTolToday(Context context) {
        return getLong(context, "traffic_tol_today", 0);
    }

    public static void putTrafficTolToday(Context context, long value) {
        putLong(context, "traffic_tol_today", value);
    }

    public static long getTrafficRecToday(Context context) {
        return getLong(context, "traffic_rec_today", 0);
    }

    public static void putTrafficRecToday(Context context, long value) {
        putLong(context, "traffic_rec_today", value);
    }

    public static String getTrafficRegDate(Context context) {
        // Returns null when no date was saved.
        return prefs(context).getString("traffic_reg_date", null);
    }

    /**
     * Writes the same key that getTrafficRegDate reads.
     */
    public static void putTrafficDate(Context context, String date) {
        prefs(context).edit().putString("traffic_reg_date", date).apply();
    }
}
