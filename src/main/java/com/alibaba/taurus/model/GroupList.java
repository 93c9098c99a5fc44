package com.alibaba.taurus.model;

import java.io.Serializable;

/**
 * A group chat as the group search returns it.
 */
public class GroupList implements Serializable {
    public String conversationId;
    public String title;
}
