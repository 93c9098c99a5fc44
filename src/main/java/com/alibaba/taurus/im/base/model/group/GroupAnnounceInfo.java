package com.alibaba.taurus.im.base.model.group;

/**
 * The answer to publishing or updating an announcement.
 */
public class GroupAnnounceInfo {
    public String announceId;
    public long modifiedTime;
}
