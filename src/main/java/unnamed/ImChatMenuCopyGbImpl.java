package unnamed;

/**
 * The plugin registry's instance of ImChatMenuCopyGb.
 */
public class ImChatMenuCopyGbImpl implements ImChatMenuCopyGb {
}
