package unnamed;

/**
 * The plugin type the plugin registry lists as "im_chat_add_app_burn"; the app calls none of its members.
 */
public interface ImChatAddAppBurn {
}
