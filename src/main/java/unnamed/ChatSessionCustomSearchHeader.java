package unnamed;

/**
 * The plugin type the plugin registry lists as "chat_session_customSearchHeader"; the app calls none of its members.
 */
public interface ChatSessionCustomSearchHeader {
}
