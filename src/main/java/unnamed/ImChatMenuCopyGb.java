package unnamed;

/**
 * The plugin type the plugin registry lists as "im_chat_menu_copy_gb"; the app calls none of its members.
 */
public interface ImChatMenuCopyGb {
}
