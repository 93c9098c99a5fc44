package unnamed;

/**
 * The plugin registry's instance of ImChatMenuDeleteGb.
 */
public class ImChatMenuDeleteGbImpl implements ImChatMenuDeleteGb {
}
