package unnamed;

/**
 * The plugin type the plugin registry lists as "chat_custom_file_message_builder"; the app calls none of its members.
 */
public interface ChatCustomFileMessageBuilder {
}
