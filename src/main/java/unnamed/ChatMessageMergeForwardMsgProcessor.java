package unnamed;

/**
 * The plugin type the plugin registry lists as "chat_message_merge_forward_msg_processor"; the app calls none of its members.
 */
public interface ChatMessageMergeForwardMsgProcessor {
}
