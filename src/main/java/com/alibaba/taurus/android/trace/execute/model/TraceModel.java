/*
 * Holds one trace event: a module, an event name and string parameters.
 */
package com.alibaba.taurus.android.trace.execute.model;

import java.util.HashMap;
import java.util.Map;

public class TraceModel {

    public String module;
    public String event;
    public Map<String, String> map = new HashMap<String, String>();


    public TraceModel() {

    }

    /**
     * Copies the entries into this object's own map, so later changes to params are not seen here;
     * a null or empty params leaves the map empty.
     */
    public TraceModel(String module, String event, Map<String, String> params) {
        this.module = module;
        this.event = event;
        if (params != null && params.size() > 0) {
            map.putAll(params);
        }
    }

}
