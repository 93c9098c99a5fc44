package unnamed;

/**
 * The plugin registry's instance of ImChatMenuMore.
 */
public class ImChatMenuMoreImpl implements ImChatMenuMore {
}
