// Stand-in for the maker's Doraemon framework MONITOR artifact (outside code): hands listeners to
// the health package's wakelock (type 4) and sensor (type 1) monitors by type mask.
package com.alibaba.doraemon.health.monitor;

import android.content.Context;

import com.alibaba.doraemon.impl.health.monitor.SensorMonitorXposed;
import com.alibaba.doraemon.impl.health.monitor.WacklockMonitor;

public class Monitor {
    private final Context mContext;
    private WacklockMonitor mWakelockMonitor;
    private SensorMonitorXposed mSensorMonitor;

    public Monitor(Context context) {
        mContext = context;
    }

    public synchronized void addSystemResListener(int typeMask, SystemResListener listener) {
        if ((typeMask & 4) != 0) {
            if (mWakelockMonitor == null) mWakelockMonitor = new WacklockMonitor(mContext);
            mWakelockMonitor.addSystemResListener(listener);
        }
        if ((typeMask & 1) != 0) {
            if (mSensorMonitor == null) mSensorMonitor = new SensorMonitorXposed(mContext);
            mSensorMonitor.addSystemResListener(listener);
        }
    }

    public synchronized void removeSystemResListener(int typeMask, SystemResListener listener) {
        if ((typeMask & 4) != 0 && mWakelockMonitor != null) mWakelockMonitor.removeSystemResListener(listener);
        if ((typeMask & 1) != 0 && mSensorMonitor != null) mSensorMonitor.removeSystemResListener(listener);
    }

    public WacklockMonitor getWakelockMonitor() {
        return mWakelockMonitor;
    }
}
