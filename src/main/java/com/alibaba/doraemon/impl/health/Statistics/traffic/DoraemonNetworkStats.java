/*
 * Parses the kernel traffic table row by row through ProcFileReader and folds the rows of one uid
 * into a MyNetworkStats, so callers get per-key totals for that uid alone.
 */
package com.alibaba.doraemon.impl.health.Statistics.traffic;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.ProtocolException;

/**
 * Reads the kernel's per-uid, per-tag traffic table (net/xt_qtaguid/stats under the proc root).
 */
public class DoraemonNetworkStats {
    /** Where the proc table lives; /proc/ on a device. */
    public static File sProcRoot = new File("/proc/");

    /** The rows of one uid, summed per (iface, set, tag). */
    public MyNetworkStats readNetworkStatsDetail(int limitUid) throws IOException {
        MyNetworkStats stats = new MyNetworkStats();
        // The reader is opened before the try, so a missing file throws straight out with nothing
        // to close.
        ProcFileReader reader = new ProcFileReader(new FileInputStream(new File(sProcRoot, "net/xt_qtaguid/stats")));
        try {
            // Skips the header row; lastIdx starts at 1, so the first data row must carry idx 2
            // and each later row the next number, else ProtocolException.
            reader.finishLine();
            int lastIdx = 1;
            while (reader.hasMoreData()) {
                int idx = reader.nextInt();
                if (idx != lastIdx + 1) {
                    throw new ProtocolException("inconsistent idx=" + idx + " after lastIdx=" + lastIdx);
                }
                lastIdx = idx;
                MyNetworkStats.Entry entry = new MyNetworkStats.Entry();
                entry.iface = reader.nextString();
                String tagHex = reader.nextString();
                // Tag fields longer than ten characters keep all but their last eight hex digits,
                // so 0x1234567800000000 becomes 0x12345678; shorter fields give tag 0.
                entry.tag = tagHex.length() > 10 ? Long.decode(tagHex.substring(0, tagHex.length() - 8)).intValue() : 0;
                entry.uid = reader.nextInt();
                entry.set = reader.nextInt();
                entry.rxBytes = reader.nextLong();
                entry.rxPackets = reader.nextLong();
                entry.txBytes = reader.nextLong();
                entry.txPackets = reader.nextLong();
                if (entry.uid == limitUid) {
                    stats.combineValues(entry);
                }
                reader.finishLine();
            }
        } catch (NumberFormatException e) {
            // Bad numbers from the reader come out as ProtocolException, so callers handle a
            // single IOException type.
            throw new ProtocolException("problem parsing stats: " + e);
        } finally {
            reader.close();
        }
        return stats;
    }
}
