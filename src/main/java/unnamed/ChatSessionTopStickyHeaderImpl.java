package unnamed;

/**
 * The plugin registry's instance of ChatSessionTopStickyHeader.
 */
public class ChatSessionTopStickyHeaderImpl implements ChatSessionTopStickyHeader {
}
