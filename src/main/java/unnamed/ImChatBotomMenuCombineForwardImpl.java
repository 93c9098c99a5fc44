package unnamed;

/**
 * The plugin registry's instance of ImChatBotomMenuCombineForward.
 */
public class ImChatBotomMenuCombineForwardImpl implements ImChatBotomMenuCombineForward {
}
