package com.alibaba.doraemon.impl.health.Statistics;

/**
 * Health monitor settings: whether the user gets power alarms, and the share of all CPU time per
 * day/hour above which the app is warned about.
 */
public class SettingsProxy {
    private static final SettingsProxy sInstance = new SettingsProxy();

    private volatile boolean mVipUser = false;
    private volatile float mPowerDayThreshold = 0.05f;
    private volatile float mPowerHourThreshold = 0.1f;

    public static SettingsProxy getInstance() {
        return sInstance;
    }

    public boolean isVipUser() {
        return mVipUser;
    }

    public void setVipUser(boolean vipUser) {
        mVipUser = vipUser;
    }

    public float getPowerDayThreshold() {
        return mPowerDayThreshold;
    }

    public float getPowerHourThreshold() {
        return mPowerHourThreshold;
    }
}
