package unnamed;

/**
 * The plugin registry's instance of ImChatMenuDelete.
 */
public class ImChatMenuDeleteImpl implements ImChatMenuDelete {
}
