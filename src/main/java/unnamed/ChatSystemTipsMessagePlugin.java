package unnamed;

/**
 * The plugin type the plugin registry lists as "chat_system_tips_message_plugin"; the app calls none of its members.
 */
public interface ChatSystemTipsMessagePlugin {
}
