/*
 * One monitor log entry: type, module, event and a map of string content.
 */
package com.alibaba.taurus.android.trace.model;

import java.util.Map;

public class MonitorLogData {
    public String type;
    public String module;
    public String event;
    public Map<String, String> content;

    /**
     * Keeps a reference to content rather than a copy, so later changes to the caller's map show
     * up here.
     */
    public MonitorLogData(String type, String module, String event, Map<String, String> content) {
        this.type = type;
        this.module = module;
        this.event = event;
        this.content = content;
    }

    public MonitorLogData() {

    }
}
