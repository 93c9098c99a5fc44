package unnamed;

/**
 * The plugin registry's instance of ImChatBotomMenuDelete.
 */
public class ImChatBotomMenuDeleteImpl implements ImChatBotomMenuDelete {
}
