package unnamed;

/**
 * The plugin registry's instance of ChatSessionCustomTabListLoader.
 */
public class ChatSessionCustomTabListLoaderImpl implements ChatSessionCustomTabListLoader {
}
