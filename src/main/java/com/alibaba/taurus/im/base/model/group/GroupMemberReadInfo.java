/*
 * Splits a group's members into read and unread for one message.
 */
package com.alibaba.taurus.im.base.model.group;

import java.util.List;

public class GroupMemberReadInfo {
    public String messageId;
    public List<String> readMemberIds;
    public List<String> unreadMemberIds;
}
