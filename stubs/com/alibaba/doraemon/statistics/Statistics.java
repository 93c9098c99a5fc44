// Stand-in for the maker's Doraemon framework STATISTICS artifact (outside code; its sink is a
// server that can't be had): keeps every committed event in memory and in the log.
package com.alibaba.doraemon.statistics;

import android.util.Log;

import com.alibaba.mtl.appmonitor.model.DimensionSet;
import com.alibaba.mtl.appmonitor.model.DimensionValueSet;
import com.alibaba.mtl.appmonitor.model.MeasureSet;
import com.alibaba.mtl.appmonitor.model.MeasureValueSet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Statistics {
    /** One committed count event or measure commit. */
    public static class Event {
        public final String module;
        public final String point;
        public final String key;
        public final double value;
        public final Map<String, String> dimensions;

        Event(String module, String point, String key, double value, Map<String, String> dimensions) {
            this.module = module;
            this.point = point;
            this.key = key;
            this.value = value;
            this.dimensions = dimensions;
        }

        @Override
        public String toString() {
            return module + "/" + point + " " + (key != null ? key : dimensions) + "=" + value;
        }
    }

    private final List<Event> mEvents = new ArrayList<Event>();
    private final Map<String, DimensionSet> mRegistered = new HashMap<String, DimensionSet>();
    private String mUid = "";

    public void commitCountEvent(String module, String point, String key, double value) {
        add(new Event(module, point, key, value, null));
    }

    public void register(String module, String point, DimensionSet dimensions, MeasureSet measures, boolean internal) {
        synchronized (mRegistered) {
            mRegistered.put(module + "/" + point, dimensions);
        }
    }

    public void commit(String module, String point, DimensionValueSet dimensions, MeasureValueSet measures) {
        for (Map.Entry<String, Double> m : measures.getValues().entrySet()) {
            add(new Event(module, point, m.getKey(), m.getValue(), dimensions.getMap()));
        }
    }

    public String getUid() {
        return mUid;
    }

    public void setUid(String uid) {
        mUid = uid;
    }

    /** The events committed so far, oldest first. */
    public List<Event> getEvents() {
        synchronized (mEvents) {
            return new ArrayList<Event>(mEvents);
        }
    }

    private void add(Event event) {
        synchronized (mEvents) {
            mEvents.add(event);
        }
        Log.i("Statistics", event.toString());
    }
}
