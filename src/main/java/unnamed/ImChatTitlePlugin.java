package unnamed;

/**
 * The plugin type the plugin registry lists as "im_chat_title_plugin"; the app calls none of its members.
 */
public interface ImChatTitlePlugin {
}
