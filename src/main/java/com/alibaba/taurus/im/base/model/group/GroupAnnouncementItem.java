/*
 * One announcement: id and creator set on publish; text and modifiedTime rewritten by each update.
 */
package com.alibaba.taurus.im.base.model.group;

public class GroupAnnouncementItem {
    public String announceId;
    public String title;
    public String content;
    public String tag;
    public String extra;
    public String creatorId;
    public long modifiedTime;
}
