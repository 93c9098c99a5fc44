package unnamed;

/**
 * The plugin registry's instance of ImChatMenuCopyLink.
 */
public class ImChatMenuCopyLinkImpl implements ImChatMenuCopyLink {
}
