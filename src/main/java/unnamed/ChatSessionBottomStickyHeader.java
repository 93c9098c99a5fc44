package unnamed;

/**
 * The plugin type the plugin registry lists as "chat_session_bottomStickyHeader"; the app calls none of its members.
 */
public interface ChatSessionBottomStickyHeader {
}
