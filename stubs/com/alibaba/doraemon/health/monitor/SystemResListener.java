// Stand-in for the maker's Doraemon framework (outside code): told of system resource calls
// (type 1 sensor, 2 alarm, 4 wakelock).
package com.alibaba.doraemon.health.monitor;

public interface SystemResListener {
    void onSystemResCalled(int type, String operName, StackTraceElement caller, Object... params);
}
