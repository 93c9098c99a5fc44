package com.obvivex.emmsdk.component.net.response.info;

import java.util.ArrayList;
import java.util.List;

/** A page of server messages with its counts. */
public class MsgList {
    public int totalCount;
    public int totalUnreadCount;
    public List<MsgInfo> msgList = new ArrayList<>();
}
