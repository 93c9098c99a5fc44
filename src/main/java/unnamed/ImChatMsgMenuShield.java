package unnamed;

/**
 * The plugin type the plugin registry lists as "im_chat_msg_menu_shield"; the app calls none of its members.
 */
public interface ImChatMsgMenuShield {
}
