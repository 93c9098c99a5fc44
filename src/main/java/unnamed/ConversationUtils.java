package unnamed;

import com.alibaba.wukong.im.Conversation;

/**
 * Rules about conversations shared by the IM pages.
 */
public final class ConversationUtils {

    /** Conversation.type() of a single chat and of a group chat. */
    public static final int TYPE_SINGLE = 1;
    public static final int TYPE_GROUP = 2;

    private ConversationUtils() {
    }

    /**
     * Links are classified only in single and group chats; without a conversation, or in any other
     * kind, the link option is hidden.
     */
    public static boolean isLinkClassifyHidden(Conversation conversation) {
        return conversation == null
                || (conversation.type() != TYPE_SINGLE && conversation.type() != TYPE_GROUP);
    }
}
