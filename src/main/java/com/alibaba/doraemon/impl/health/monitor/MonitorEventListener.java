package com.alibaba.doraemon.impl.health.monitor;

import com.taobao.onlinemonitor.OnLineMonitor;

import unnamed.MonitorCallback;

/**
 * The health monitor's listener registered with the online monitor.
 */
public class MonitorEventListener implements MonitorCallback, OnLineMonitor.j, OnLineMonitor.f {
}
