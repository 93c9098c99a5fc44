package unnamed;

/**
 * The plugin type the plugin registry lists as "im_chat_unread_click"; the app calls none of its members.
 */
public interface ImChatUnreadClick {
}
