package com.alibaba.taurus.im.base.model.group;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of announcements; nextCursor continues it.
 */
public class GroupAnnouncementList {
    public List<GroupAnnouncementItem> items = new ArrayList<>();
    public String nextCursor;
    public boolean hasMore;
}
