package unnamed;

/**
 * The plugin registry's instance of ImChatMenuForwardGb.
 */
public class ImChatMenuForwardGbImpl implements ImChatMenuForwardGb {
}
