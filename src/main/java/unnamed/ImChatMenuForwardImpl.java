package unnamed;

/**
 * The plugin registry's instance of ImChatMenuForward.
 */
public class ImChatMenuForwardImpl implements ImChatMenuForward {
}
