/*
 * Holds traffic rows keyed by uid, set, tag and iface: DoraemonNetworkStats fills one with
 * combineValues, HealthSharePref stores it through encode and decode, and subtract turns two
 * snapshots into the increase between them.
 */
package com.alibaba.doraemon.impl.health.Statistics.traffic;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the per-uid network statistics (iface, uid, set, tag and byte/packet counters).
 */
public class MyNetworkStats {
    public static class Entry {
        public String iface;
        public int uid;
        public int set;
        public int tag;
        public long rxBytes;
        public long rxPackets;
        public long txBytes;
        public long txPackets;

        /**
         * Copies every field, so stored rows never share an Entry with callers.
         */
        void copyFrom(Entry e) {
            iface = e.iface; uid = e.uid; set = e.set; tag = e.tag;
            rxBytes = e.rxBytes; rxPackets = e.rxPackets; txBytes = e.txBytes; txPackets = e.txPackets;
        }

        /**
         * Rows match on uid, set, tag and iface; a null iface matches only another null.
         */
        boolean sameKey(Entry e) {
            return uid == e.uid && set == e.set && tag == e.tag && (iface == null ? e.iface == null : iface.equals(e.iface));
        }
    }

    private final List<Entry> entries = new ArrayList<Entry>();

    public int size() {
        return entries.size();
    }

    /**
     * Fills recycle, or a new Entry, with a copy of the row so one Entry can be reused across a
     * loop; an index outside 0 to size() - 1 throws from the list.
     */
    public Entry getValues(int index, Entry recycle) {
        Entry entry = recycle != null ? recycle : new Entry();
        entry.copyFrom(entries.get(index));
        return entry;
    }

    /** Adds the counters to the row with the same key, or appends a new row. */
    public MyNetworkStats combineValues(Entry e) {
        for (Entry row : entries) {
            if (row.sameKey(e)) {
                row.rxBytes += e.rxBytes; row.rxPackets += e.rxPackets;
                row.txBytes += e.txBytes; row.txPackets += e.txPackets;
                return this;
            }
        }
        // The row is stored as a copy, so the caller may reuse e for the next parsed line.
        Entry copy = new Entry();
        copy.copyFrom(e);
        entries.add(copy);
        return this;
    }

    /** This minus the earlier snapshot, row by row; rows absent before count whole, negatives are 0. */
    public MyNetworkStats subtract(MyNetworkStats old) {
        MyNetworkStats result = new MyNetworkStats();
        for (Entry row : entries) {
            Entry diff = new Entry();
            diff.copyFrom(row);
            // Example: rxBytes 500 now and 300 before gives 200, while 100 now after 300 before
            // gives 0 rather than -200; rows present only in old do not appear in the result.
            for (Entry before : old.entries) {
                if (before.sameKey(row)) {
                    diff.rxBytes = Math.max(0, row.rxBytes - before.rxBytes);
                    diff.rxPackets = Math.max(0, row.rxPackets - before.rxPackets);
                    diff.txBytes = Math.max(0, row.txBytes - before.txBytes);
                    diff.txPackets = Math.max(0, row.txPackets - before.txPackets);
                    break;
                }
            }
            result.entries.add(diff);
        }
        return result;
    }

    public String encode() {
        StringBuilder sb = new StringBuilder();
        for (Entry e : entries) {
            // One row per line, with eight space-separated fields in the order decode reads them
            // back.
            sb.append(e.iface).append(' ').append(e.uid).append(' ').append(e.set).append(' ').append(e.tag).append(' ')
                    .append(e.rxBytes).append(' ').append(e.rxPackets).append(' ').append(e.txBytes).append(' ')
                    .append(e.txPackets).append('\n');
        }
        return sb.toString();
    }

    public static MyNetworkStats decode(String text) {
        if (text == null) {
            return null;
        }
        MyNetworkStats stats = new MyNetworkStats();
        // Lines that do not split into exactly eight fields, such as an empty one, are skipped; a
        // field that is not a number throws NumberFormatException.
        for (String line : text.split("\n")) {
            String[] f = line.trim().split(" ");
            if (f.length != 8) {
                continue;
            }
            Entry e = new Entry();
            e.iface = f[0]; e.uid = Integer.parseInt(f[1]); e.set = Integer.parseInt(f[2]); e.tag = Integer.parseInt(f[3]);
            e.rxBytes = Long.parseLong(f[4]); e.rxPackets = Long.parseLong(f[5]);
            e.txBytes = Long.parseLong(f[6]); e.txPackets = Long.parseLong(f[7]);
            stats.entries.add(e);
        }
        return stats;
    }
}
