package unnamed;

/**
 * The plugin registry's instance of ImChatMenuReplyGb.
 */
public class ImChatMenuReplyGbImpl implements ImChatMenuReplyGb {
}
