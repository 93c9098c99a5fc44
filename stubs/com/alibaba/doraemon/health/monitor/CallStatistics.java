// Stand-in for the maker's Doraemon framework (outside code): records of system resource calls.
package com.alibaba.doraemon.health.monitor;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CallStatistics {
    public int mType;
    public List<Record> mRecords = new CopyOnWriteArrayList<Record>();

    public static class Record {
        public long mCallTime;
        public String mMethod;
        public String mCaller;
        public String[] mParams;
    }
}
