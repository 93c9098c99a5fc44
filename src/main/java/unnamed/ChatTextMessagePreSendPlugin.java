package unnamed;

/**
 * The plugin type the plugin registry lists as "chat_text_message_preSend_plugin"; the app calls none of its members.
 */
public interface ChatTextMessagePreSendPlugin {
}
