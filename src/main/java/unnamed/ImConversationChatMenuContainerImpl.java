package unnamed;

/**
 * The plugin registry's instance of ImConversationChatMenuContainer.
 */
public class ImConversationChatMenuContainerImpl implements ImConversationChatMenuContainer {
}
