package unnamed;

/**
 * The plugin type the plugin registry lists as "im_chat_botom_menu_batch_forward"; the app calls none of its members.
 */
public interface ImChatBotomMenuBatchForward {
}
