package unnamed;

/**
 * The plugin registry's instance of ImChatAddAppHandwriting.
 */
public class ImChatAddAppHandwritingImpl implements ImChatAddAppHandwriting {
}
