package com.alibaba.wukong.im;

import java.io.Serializable;

/**
 * A group's icon after an update: the result of Conversation.updateGroupIcon.
 */
public class GroupIconObject implements Serializable {
}
