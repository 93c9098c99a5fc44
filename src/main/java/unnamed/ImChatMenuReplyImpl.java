package unnamed;

/**
 * The plugin registry's instance of ImChatMenuReply.
 */
public class ImChatMenuReplyImpl implements ImChatMenuReply {
}
