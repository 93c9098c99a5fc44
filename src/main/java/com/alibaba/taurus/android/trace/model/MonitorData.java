/*
 * Report payload: one shared common block plus a list of log entries.
 */
package com.alibaba.taurus.android.trace.model;

import java.util.List;

public class MonitorData {

    public MonitorCommonData common;
    public List<MonitorLogData> logs;

}
