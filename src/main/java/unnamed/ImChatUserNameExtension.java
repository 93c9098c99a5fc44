package unnamed;

/**
 * The plugin type the plugin registry lists as "im_chat_user_name_extension"; the app calls none of its members.
 */
public interface ImChatUserNameExtension {
}
