package unnamed;

/**
 * The plugin type the plugin registry lists as "im_chat_complaint_plugin"; the app calls none of its members.
 */
public interface ImChatComplaintPlugin {
}
