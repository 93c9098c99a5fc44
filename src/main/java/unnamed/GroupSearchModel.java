package unnamed;

import com.alibaba.taurus.model.GroupList;
import com.alibaba.wukong.im.Conversation;

import java.io.Serializable;

/**
 * A group search hit: the group and its conversation.
 */
public class GroupSearchModel implements Serializable {
    public Conversation conversation;
    public GroupList groupList;
}
