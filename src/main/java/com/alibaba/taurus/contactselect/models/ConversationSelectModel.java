package com.alibaba.taurus.contactselect.models;

import java.io.Serializable;

/**
 * A chat already chosen when the selection page opens.
 */
public class ConversationSelectModel implements Serializable {
    public String conversationId;
    public String title;
}
