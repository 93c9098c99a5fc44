package unnamed;

/**
 * The plugin registry's instance of ImChatMenuCopyLinkGb.
 */
public class ImChatMenuCopyLinkGbImpl implements ImChatMenuCopyLinkGb {
}
