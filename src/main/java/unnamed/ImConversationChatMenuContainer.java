package unnamed;

/**
 * The plugin type the plugin registry lists as "im_conversationChatMenu_container"; the app calls none of its members.
 */
public interface ImConversationChatMenuContainer {
}
