package unnamed;

/**
 * The plugin registry's instance of ImChatBotomMenuBatchForward.
 */
public class ImChatBotomMenuBatchForwardImpl implements ImChatBotomMenuBatchForward {
}
