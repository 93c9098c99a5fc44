/*
 * Collects this app's network traffic by uid and tag, split into foreground/background and
 * Wi-Fi/other buckets. Snapshots come from DoraemonNetworkStats for Process.myUid() and live in
 * static fields; init restores the last persisted snapshot and must run before
 * innerRefreshNetworkStats, which persists through the stored context. getCurrentTrafficByTag sums
 * one cumulative snapshot, getCurrentTrafficIncByTag sums the difference between two snapshots,
 * and the two innerCheckTrafficIncrement overloads turn these into increments. A separate path
 * checks and parses the header and rows of the kernel qtaguid stats file directly.
 */
package com.alibaba.doraemon.impl.health.Statistics.traffic;

import android.content.Context;
import android.net.TrafficStats;
import android.os.Process;

import com.alibaba.doraemon.DoraemonLog;
import com.alibaba.doraemon.impl.health.utils.HealthSharePref;
import com.alibaba.doraemon.impl.health.utils.TraceUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.net.ProtocolException;
import java.util.Set;

public class StatsParser {

    private static final String TAG = "StatsParser";

    /** 流量使用情况 */
    private static DoraemonNetworkStats netStat = new DoraemonNetworkStats();

    /**
     * Set only by init; innerRefreshNetworkStats persists each new snapshot with it.
     */
    private static Context sContext;

    /** 先获取之前保存的数据 */
    public static void init(Context context) {
        // Loads the persisted snapshot so that the first delta after a restart starts from the
        // last saved values. The context is kept because innerRefreshNetworkStats persists with
        // it.
        sMyNetworkStats = HealthSharePref.getNetworkStatsValue(context);
        sContext = context;
    }

    /** 快照数据 */
    private static MyNetworkStats sMyNetworkStats = null;

    /** 差量统计值 */
    private static MyNetworkStats sMyNetworkStatsInc = null;

    /** 获取差量统计值 */
    public static TrafficInfo getCurrentTrafficIncByTag(int targetTag, Set<String> targetIns) {
        // Sums the cached delta for one tag, counting only interfaces named in targetIns; set 0
        // goes to background, set 1 to foreground, and an interface name containing "wlan" to
        // Wi-Fi, any other name to other. targetIns must be non-null once an entry of the tag has
        // an interface name.
        TrafficInfo trafficInfo = new TrafficInfo();
        // 再次初始化，获取最新数据以及前台后台流量增量
        if (sMyNetworkStatsInc == null) {
            // The delta is computed only while none is cached; after that every call sums the same
            // delta, and it is recomputed only when innerRefreshNetworkStats is called directly.
            innerRefreshNetworkStats();
        }
        // Still null if the refresh had no earlier snapshot to subtract from or the read failed;
        // the result is then a TrafficInfo with nothing added.
        if (sMyNetworkStatsInc != null) {
            int size = sMyNetworkStatsInc.size();
            MyNetworkStats.Entry entry = new MyNetworkStats.Entry();
            for (int index = 0; index < size; index++) {
                sMyNetworkStatsInc.getValues(index, entry);
                if (entry.tag == targetTag) {
                    if (entry.set == 0) {
                        if (entry.iface != null && targetIns.contains(entry.iface)) {
                            if (entry.iface.contains("wlan")) {
                                trafficInfo.addBackWifiRxBytes(entry.rxBytes);
                                trafficInfo.addBackWifiTxBytes(entry.txBytes);
                            } else {
                                trafficInfo.addBackOtherRxBytes(entry.rxBytes);
                                trafficInfo.addBackOtherTxBytes(entry.txBytes);
                            }
                        }
                    } else if (entry.set == 1) {
                        if (entry.iface != null && targetIns.contains(entry.iface)) {
                            if (entry.iface.contains("wlan")) {
                                trafficInfo.addForeWifiRxBytes(entry.rxBytes);
                                trafficInfo.addForeWifiTxBytes(entry.txBytes);
                            } else {
                                trafficInfo.addForeOtherRxBytes(entry.rxBytes);
                                trafficInfo.addForeOtherTxBytes(entry.txBytes);
                            }
                        }
                    } else {
                        // Entries with any other set value are logged and their bytes left out of
                        // every bucket.
                        DoraemonLog.e(TAG, "Cannot determinate foreground or background traffic!!!");
                    }
                }
            }
        }
        return trafficInfo;
    }

    /** 通过tag获取流量情况 */
    public static TrafficInfo getCurrentTrafficByTag(int targetTag) {
        // Same bucketing as the delta method but over the cumulative snapshot and without an
        // interface filter; a null interface name counts as other.
        TrafficInfo trafficInfo = new TrafficInfo();
        // 初始化，如果第一次使用，获得的数据为累计值
        if (sMyNetworkStats == null) {
            // Reads a snapshot only when none is held (neither restored by init nor read before);
            // later calls keep summing that snapshot until innerRefreshNetworkStats replaces it.
            innerRefreshNetworkStats1();
        }
        if (sMyNetworkStats != null) {
            int size = sMyNetworkStats.size();
            MyNetworkStats.Entry entry = new MyNetworkStats.Entry();
            for (int index = 0; index < size; index++) {
                sMyNetworkStats.getValues(index, entry);
                if (entry.tag == targetTag) {
                    if (entry.set == 0) {
                        if (entry.iface != null && entry.iface.contains("wlan")) {
                            // 后台流量
                            trafficInfo.addBackWifiRxBytes(entry.rxBytes);
                            trafficInfo.addBackWifiTxBytes(entry.txBytes);
                        } else {
                            // 后台流量
                            trafficInfo.addBackOtherRxBytes(entry.rxBytes);
                            trafficInfo.addBackOtherTxBytes(entry.txBytes);
                        }
                    } else if (entry.set == 1) {
                        if (entry.iface != null && entry.iface.contains("wlan")) {
                            // 前台流量
                            trafficInfo.addForeWifiRxBytes(entry.rxBytes);
                            trafficInfo.addForeWifiTxBytes(entry.txBytes);
                        } else {
                            // 前台流量
                            trafficInfo.addForeOtherRxBytes(entry.rxBytes);
                            trafficInfo.addForeOtherTxBytes(entry.txBytes);
                        }
                    } else {
                        DoraemonLog.e(TAG, "Cannot determinate foreground or background traffic!!!");
                    }
                }
            }
        }
        return trafficInfo;
    }

    public static void innerRefreshNetworkStats1() {
        // 初始化，如果第一次使用，获得的数据为累计值
        int myUid = Process.myUid();
        try {
            // On IOException the field keeps its previous value, which may still be null.
            sMyNetworkStats = netStat.readNetworkStatsDetail(myUid);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void innerRefreshNetworkStats() {
        // 计算差分值，2次现场中间的
        int myUid = Process.myUid();
        try {
            // The previous snapshot must be saved before the read overwrites the field, since it
            // is the base of the subtraction.
            MyNetworkStats tmp = sMyNetworkStats;
            sMyNetworkStats = netStat.readNetworkStatsDetail(myUid);
            // 只计算一次差分
            if (tmp != null) {
                // With no previous snapshot only the new one is recorded and the cached delta
                // stays as it was.
                sMyNetworkStatsInc = sMyNetworkStats.subtract(tmp);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Runs even after a failed read, persisting the unchanged snapshot.
        HealthSharePref.putNetworkStatsValue(sContext, sMyNetworkStats);
    }

    /**
     * Expected column names on the first line of the qtaguid stats file, in order;
     * javaReadNetworkStatsDetail reads each row's columns in this same order.
     */
    private static String[] FILE_HEADER = { "idx", "iface", "acct_tag_hex", "uid_tag_int", "cnt_set", "rx_bytes",
            "rx_packets", "tx_bytes", "tx_packets", "rx_tcp_bytes", "rx_tcp_packets", "rx_udp_bytes", "rx_udp_packets",
            "rx_other_bytes", "rx_other_packets", "tx_tcp_bytes", "tx_tcp_packets", "tx_udp_bytes", "tx_udp_packets",
            "tx_other_bytes", "tx_other_packets" };

    /**
     * 检测校验文件头部有没有被修改
     */
    private static Boolean sHeaderCorrect = null;

    public static boolean isAdapterSuccess() {
        // Null means not yet checked; the file is examined once and the answer reused by later
        // calls.
        if (sHeaderCorrect == null) {
            sHeaderCorrect = checkFileHeader();
        }
        return sHeaderCorrect;
    }

    /**
     * 监控启动记录一遍快照
     */
    public static void recordTagSnapshot() {
        // Parses the stats file rows belonging to this process's uid.
        javaReadNetworkStatsDetail(Process.myUid());
    }

    /**
     * 获取流量监控的向外总流量
     */
    public static TrafficIncInfo innerCheckTrafficIncrement(Context context, String page, int tag) {
        // Each bucket's increment is the current cumulative value minus the value saved for this
        // page, e.g. saved 1000 and now 1500 give 500; a saved value of -1 is treated as no
        // earlier record and gives 0.
        TrafficIncInfo trafficIncInfo = new TrafficIncInfo();
        TrafficInfo currentTrafficByTag = getCurrentTrafficByTag(tag);

        // 先获取之前保存的数据
        long fgWf = HealthSharePref.getFGWFTagTraffic(context, page);
        long fgOther = HealthSharePref.getFGOtherTagTraffic(context, page);
        long bgWf = HealthSharePref.getBGWFTagTraffic(context, page);
        long bgOther = HealthSharePref.getBGOtherTagTraffic(context, page);

        long fgWfNow = currentTrafficByTag.getForeWifiBytes();
        if (fgWf != -1 && fgWfNow > fgWf) {
            trafficIncInfo.mFgWifiInc = currentTrafficByTag.getForeWifiBytes() - fgWf;
        }
        // The current value is saved whether or not an increment was counted, so a value that
        // fell, e.g. 800 after 1000, gives 0 now and becomes the base for the next call.
        HealthSharePref.putFGWFTagTraffic(context, page, fgWfNow);

        long fgOtherNow = currentTrafficByTag.getForeOtherBytes();
        if (fgOther != -1 && fgOtherNow > fgOther) {
            trafficIncInfo.mFgOtherInc = fgOtherNow - fgOther;
        }
        HealthSharePref.putFGOtherTagTraffic(context, page, fgOtherNow);

        long bgWfNow = currentTrafficByTag.getBackWifiBytes();
        if (bgWf != -1 && bgWfNow > bgWf) {
            trafficIncInfo.mBgWifiInc = bgWfNow - bgWf;
        }
        HealthSharePref.putBGWFTagTraffic(context, page, bgWfNow);

        long bgOtherNow = currentTrafficByTag.getBackOtherBytes();
        if (bgOther != -1 && bgOtherNow > bgOther) {
            trafficIncInfo.mBgOtherInc = bgOtherNow - bgOther;
        }
        HealthSharePref.putBGOtherTagTraffic(context, page, bgOtherNow);
        return trafficIncInfo;
    }

    /**
     * 获取流量监控的向外差分流量
     */
    public static TrafficIncInfo innerCheckTrafficIncrement(Context context, String page, int tag, Set<String> tagSet) {
        // Copies the interval delta straight into the increment fields; no per-page base is read
        // or stored here.
        TrafficIncInfo trafficIncInfo = new TrafficIncInfo();
        TrafficInfo currentTrafficByTag = getCurrentTrafficIncByTag(tag, tagSet);
        trafficIncInfo.mFgWifiInc = currentTrafficByTag.getForeWifiBytes();
        trafficIncInfo.mFgOtherInc = currentTrafficByTag.getForeOtherBytes();
        trafficIncInfo.mBgWifiInc = currentTrafficByTag.getBackWifiBytes();
        trafficIncInfo.mBgOtherInc = currentTrafficByTag.getBackOtherBytes();
        return trafficIncInfo;
    }

    private static boolean checkFileHeader() {
        // Returns true only if the file opens, its first line splits on whitespace into exactly as
        // many tokens as FILE_HEADER has, and each token equals its FILE_HEADER entry.
        File fileName = new File(new File("/proc/"), "net/xt_qtaguid/stats");
        boolean fileExist = true;
        FileReader fr = null;
        BufferedReader br = null;
        try {
            fr = new FileReader(fileName);
            br = new BufferedReader(fr);
            String readLine = br.readLine();
            String[] tokens = readLine.split("\\s+");
            if (tokens != null && tokens.length != FILE_HEADER.length) {
                return false;
            }
            for (int i = 0; i < FILE_HEADER.length; i++) {
                if (!FILE_HEADER[i].equals(tokens[i]))
                    return false;
            }
        } catch (FileNotFoundException e) {
            // A missing or unreadable file counts as a failed check.
            fileExist = false;
            TraceUtils.trace("other", "javaReadNetworkStatsDetailHead FileNotFoundException" + e.getMessage());
        } catch (IOException e) {
            fileExist = false;
            TraceUtils.trace("other", "javaReadNetworkStatsDetailHead IOException" + e.getMessage());
        } finally {
            try {
                if (fr != null)
                    fr.close();
                if (br != null)
                    br.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Reduces to fileExist, since every header mismatch has already returned false.
        return true && fileExist;
    }

    private static void javaReadNetworkStatsDetail(int targetUid) {

        File fileName = new File(new File("/proc/"), "net/xt_qtaguid/stats");

        ProcFileReader reader = null;

        try {
            reader = new ProcFileReader(new FileInputStream(fileName));
            // 第一个，不需要
            reader.finishLine();

            // lastIdx starts at 1, so the first data row must carry idx 2 and each later row must
            // be one more than the one before; a gap raises ProtocolException, an IOException,
            // which ends parsing and is traced.
            int lastIdx = 1;
            while (reader.hasMoreData()) {
                int idx = reader.nextInt();
                if (idx != lastIdx + 1) {
                    throw new ProtocolException("inconsistent idx=" + idx + " after lastIdx=" + lastIdx);
                }
                String iface = reader.nextString();
                // Columns are read in FILE_HEADER order: idx, iface, acct_tag_hex converted by
                // kernelToTag, then uid_tag_int.
                int tag = kernelToTag(reader.nextString());
                int uid = reader.nextInt();
                if (uid != targetUid) {
                    // 不是我们关注的uid信息，直接舍弃
                    reader.finishLine();
                    lastIdx = idx;
                    continue;
                }
                TrafficEntry entry = new TrafficEntry();
                entry.idx = idx;
                entry.iface = iface;
                entry.tag = tag;
                entry.uid = uid;
                // The remaining columns follow FILE_HEADER order: cnt_set, then sixteen byte and
                // packet counters.
                entry.set = reader.nextInt(); /* cnt_set */
                entry.rxBytes = reader.nextLong();
                entry.rxPackets = reader.nextLong();
                entry.txBytes = reader.nextLong();
                entry.txPackets = reader.nextLong();
                entry.rxTcpBytes = reader.nextLong();
                entry.rxTcpPackets = reader.nextLong();
                entry.rxUdpBytes = reader.nextLong();
                entry.rxUdpPackets = reader.nextLong();
                entry.rxOtherBytes = reader.nextLong();
                entry.rxOtherPackets = reader.nextLong();
                entry.txTcpBytes = reader.nextLong();
                entry.txTcpPackets = reader.nextLong();
                entry.txUdpBytes = reader.nextLong();
                entry.txUdpPackets = reader.nextLong();
                entry.txOtherBytes = reader.nextLong();
                entry.txOtherPackets = reader.nextLong();
                reader.finishLine();
                lastIdx = idx;
            }
        } catch (NullPointerException e) {
            // Parsing stops at the first failing row; the failure is traced rather than thrown to
            // the caller.
            TraceUtils.trace("other", "javaReadNetworkStatsDetail NullPointerException" + e.getMessage());
        } catch (NumberFormatException e) {
            TraceUtils.trace("other", "javaReadNetworkStatsDetail NumberFormatException" + e.getMessage());
        } catch (IOException e) {
            TraceUtils.trace("other", "javaReadNetworkStatsDetail IOException" + e.getMessage());
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * One parsed row of the stats file, with fields named after the FILE_HEADER columns; toString
     * joins them with spaces in that order.
     */
    static class TrafficEntry {
        public int idx;
        public String iface;
        public int tag;
        public int uid;
        public int set;
        public long rxBytes;
        public long rxPackets;
        public long txBytes;
        public long txPackets;
        public long rxTcpBytes;
        public long rxTcpPackets;
        public long rxUdpBytes;
        public long rxUdpPackets;
        public long rxOtherBytes;
        public long rxOtherPackets;
        public long txTcpBytes;
        public long txTcpPackets;
        public long txUdpBytes;
        public long txUdpPackets;
        public long txOtherBytes;
        public long txOtherPackets;

        @Override
        public String toString() {
            return idx + " " + iface + " " + tag + " " + uid + " " + set + " " + rxBytes + " " + rxPackets + " "
                    + txBytes + " " + txPackets + " " + rxTcpBytes + " " + rxTcpPackets + " " + rxUdpBytes + " "
                    + rxUdpPackets + " " + rxOtherBytes + " " + rxOtherPackets + " " + txTcpBytes + " " + txTcpPackets
                    + " " + txUdpBytes + " " + txUdpPackets + " " + txOtherBytes + " " + txOtherPackets;
        }
    }

    /**
     * Keeps only the high part of the acct_tag hex string by dropping its last 8 characters and
     * decodes the rest with Long.decode, e.g. "0x0000002a00000000" (18 characters) becomes
     * "0x0000002a", tag 42; strings of 10 characters or fewer give tag 0.
     */
    private static int kernelToTag(String string) {
        int length = string.length();
        if (length > 10) {
            return Long.decode(string.substring(0, length - 8)).intValue();
        } else {
            return 0;
        }
    }

    /**
     * 各类流量的增量
     */
    public static class TrafficIncInfo {
        /**
         * Byte increments for foreground/background over Wi-Fi/other; each stays 0 unless a check
         * sets it.
         */
        public long mFgWifiInc;
        public long mFgOtherInc;
        public long mBgWifiInc;
        public long mBgOtherInc;

        /**
         * True when at least one of the four buckets grew.
         */
        public boolean isInc() {
            return mFgWifiInc > 0 || mFgOtherInc > 0 || mBgWifiInc > 0
                    || mBgOtherInc > 0;
        }

        @Override
        public String toString() {
            String info = "mFgWifiInc=" + mFgWifiInc + "mFgOtherInc="
                    + mFgOtherInc + "mBgWifiInc=" + mBgWifiInc + "mBgOtherInc="
                    + mBgOtherInc;
            return info;
        }
    }

    /**
     * Sum of the received and transmitted byte counts TrafficStats reports for this uid.
     */
    private static long getTotalTrafficFromInterface() {
        int myUid = Process.myUid();
        long tx = TrafficStats.getUidTxBytes(myUid);
        long rx = TrafficStats.getUidRxBytes(myUid);
        return rx + tx;
    }

}
