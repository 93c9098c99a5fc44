// Stand-in for the notification module's message-box model (the server's JSON item of a box): its
// key, unread count and mute flag.
package com.alibaba.taurus.android.notification.core.model;

public class MessageBoxBean {
    public String messageBoxKey;
    public int unreadNum;
    public boolean mute;
}
