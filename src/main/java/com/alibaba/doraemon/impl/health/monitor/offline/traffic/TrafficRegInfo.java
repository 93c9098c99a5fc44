/*
 * Keeps four running byte counters for one named entry, split into foreground or background and
 * into record or total. addRecordTraffic and addTotalTraffic use a flag to pick the foreground or
 * background counter. reset zeroes all four counters. The getters let a caller combine them, for
 * example by adding the foreground and background totals. The counters are plain longs with no
 * locking.
 */
package com.alibaba.doraemon.impl.health.monitor.offline.traffic;

public class TrafficRegInfo {
    private int flags = 0;
	private String activityName = "";
	private long foregroundRecordBytes = 0L;
	private long foregroundTotalBytes = 0L;
	private long backgroundRecordBytes = 0L;
	private long backgroundTotalBytes = 0L;
	
	/**
	 * The name is stored as given. toString and the panel read it back, and the monitor uses the
	 * same string as this entry's map key.
	 */
	public TrafficRegInfo(String name) {
		this.activityName = name;
	}

	/**
	 * @return the activity name
	 */
	public String getActivityName() {
		return activityName;
	}

	/**
	 * @return the foreground record traffic
	 */
	public long getForegroundRecordBytes() {
		return foregroundRecordBytes;
	}

	/**
	 * @return the foreground total traffic
	 */
	public long getForegroundTotalBytes() {
		return foregroundTotalBytes;
	}

	/**
	 * @return the background record traffic
	 */
	public long getBackgroundRecordBytes() {
		return backgroundRecordBytes;
	}

	/**
	 * @return the background total traffic
	 */
	public long getBackgroundTotalBytes() {
		return backgroundTotalBytes;
	}

	/**
	 * Adds size with no range check, so a negative size would lower the counter. The monitor's
	 * recordTraffic passes only sizes above zero.
	 */
	public void addForegroundRecord(long size) {
		foregroundRecordBytes += size;
	}
	
	public void addForegroundTotal(long size) {
		foregroundTotalBytes += size;
	}
	
	public void addBackgroundRecord(long size) {
		backgroundRecordBytes += size;
	}
	
	public void addBackgroundTotal(long size) {
		backgroundTotalBytes += size;
	}

	public void addRecordTraffic(long size, boolean foreground) {
		if (foreground)
			addForegroundRecord(size);
		else
			addBackgroundRecord(size);
	}

	public void addTotalTraffic(long size, boolean foreground) {
		if(foreground)
			addForegroundTotal(size);
		else
			addBackgroundTotal(size);
	}
	
	/**
	 * The name is kept, so an entry stays in its map and can be used again after a reset.
	 */
	public void reset() {
		foregroundRecordBytes = 0L;
		foregroundTotalBytes = 0L;
		backgroundRecordBytes = 0L;
		backgroundTotalBytes = 0L;
	}
	
	@Override
	public String toString() {
		return "TrafficRegInfo{" +
				"mActivityName='" + activityName + '\'' +
				", foregroundRecordTraffic=" + foregroundRecordBytes +
				", foregroundTotalTraffic=" + foregroundTotalBytes +
				", backgroundRecordTraffic=" + backgroundRecordBytes +
				", backgroundTotalTraffic=" + backgroundTotalBytes +"}";
	}
}
