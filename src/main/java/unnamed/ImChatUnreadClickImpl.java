package unnamed;

/**
 * The plugin registry's instance of ImChatUnreadClick.
 */
public class ImChatUnreadClickImpl implements ImChatUnreadClick {
}
