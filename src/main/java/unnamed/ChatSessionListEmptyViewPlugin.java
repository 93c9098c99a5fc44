package unnamed;

/**
 * The plugin type the plugin registry lists as "chat_session_list_empty_view_plugin"; the app calls none of its members.
 */
public interface ChatSessionListEmptyViewPlugin {
}
