/*
 * A group's title and its member, admin and muted id lists; memberCount follows memberIds.
 */
package com.alibaba.taurus.im.base.model.group;

import java.util.ArrayList;
import java.util.List;

public class GroupInfo {
    public String groupId;
    public String title;
    public List<String> memberIds = new ArrayList<>();
    public List<String> adminIds = new ArrayList<>();
    public List<String> mutedIds = new ArrayList<>();
    public int memberCount;
}
