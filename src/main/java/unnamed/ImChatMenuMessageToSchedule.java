package unnamed;

/**
 * The plugin type the plugin registry lists as "im_chat_menu_message_to_schedule"; the app calls none of its members.
 */
public interface ImChatMenuMessageToSchedule {
}
