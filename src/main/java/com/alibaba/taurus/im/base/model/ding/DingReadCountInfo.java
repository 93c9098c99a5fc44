/*
 * Plain holder of one ding's read and unread counts plus a sourceId.
 */
package com.alibaba.taurus.im.base.model.ding;

public class DingReadCountInfo {

    public String dingId;
    public int readCount;
    public int unreadCount;
    public String sourceId;
}
