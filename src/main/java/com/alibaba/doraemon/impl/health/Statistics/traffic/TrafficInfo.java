/*
 * Accumulates received and sent bytes in eight counters split by foreground/background and
 * Wi-Fi/other, and sums them on read.
 */
package com.alibaba.doraemon.impl.health.Statistics.traffic;

/**
 * Bytes of one tag split by foreground/background and Wi-Fi/other interfaces.
 */
public class TrafficInfo {
    /**
     * The counters are plain longs with no locking, so adds from more than one thread need outside
     * synchronization.
     */
    private long foreWifiRx, foreWifiTx, foreOtherRx, foreOtherTx;
    private long backWifiRx, backWifiTx, backOtherRx, backOtherTx;

    public void addForeWifiRxBytes(long b) { foreWifiRx += b; }
    public void addForeWifiTxBytes(long b) { foreWifiTx += b; }
    public void addForeOtherRxBytes(long b) { foreOtherRx += b; }
    public void addForeOtherTxBytes(long b) { foreOtherTx += b; }
    public void addBackWifiRxBytes(long b) { backWifiRx += b; }
    public void addBackWifiTxBytes(long b) { backWifiTx += b; }
    public void addBackOtherRxBytes(long b) { backOtherRx += b; }
    public void addBackOtherTxBytes(long b) { backOtherTx += b; }

    public long getForeWifiBytes() { return foreWifiRx + foreWifiTx; }
    public long getForeOtherBytes() { return foreOtherRx + foreOtherTx; }
    public long getBackWifiBytes() { return backWifiRx + backWifiTx; }
    public long getBackOtherBytes() { return backOtherRx + backOtherTx; }

    /**
     * Example: foreground Wi-Fi rx 100 and tx 20 plus other rx 30 and tx 0 give 150.
     */
    public long getForegroundBytes() {
        return getForeWifiBytes() + getForeOtherBytes();
    }

    /**
     * Sums the four background counters the same way.
     */
    public long getBackgroundBytes() {
        return getBackWifiBytes() + getBackOtherBytes();
    }
}
