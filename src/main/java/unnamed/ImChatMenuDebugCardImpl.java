package unnamed;

/**
 * The plugin registry's instance of ImChatMenuDebugCard.
 */
public class ImChatMenuDebugCardImpl implements ImChatMenuDebugCard {
}
