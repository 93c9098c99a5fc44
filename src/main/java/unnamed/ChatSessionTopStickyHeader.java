package unnamed;

/**
 * The plugin type the plugin registry lists as "chat_session_topStickyHeader"; the app calls none of its members.
 */
public interface ChatSessionTopStickyHeader {
}
