package unnamed;

/**
 * The plugin registry's instance of ChatSessionCustomSearchHeader.
 */
public class ChatSessionCustomSearchHeaderImpl implements ChatSessionCustomSearchHeader {
}
