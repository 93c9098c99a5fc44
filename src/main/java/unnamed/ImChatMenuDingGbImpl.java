package unnamed;

/**
 * The plugin registry's instance of ImChatMenuDingGb.
 */
public class ImChatMenuDingGbImpl implements ImChatMenuDingGb {
}
