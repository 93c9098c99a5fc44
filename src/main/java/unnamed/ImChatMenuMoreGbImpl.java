package unnamed;

/**
 * The plugin registry's instance of ImChatMenuMoreGb.
 */
public class ImChatMenuMoreGbImpl implements ImChatMenuMoreGb {
}
