package unnamed;

/**
 * The plugin registry's instance of ChatSessionCustomSessionListLoader.
 */
public class ChatSessionCustomSessionListLoaderImpl implements ChatSessionCustomSessionListLoader {
}
