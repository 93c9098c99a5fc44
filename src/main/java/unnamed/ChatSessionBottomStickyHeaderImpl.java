package unnamed;

/**
 * The plugin registry's instance of ChatSessionBottomStickyHeader.
 */
public class ChatSessionBottomStickyHeaderImpl implements ChatSessionBottomStickyHeader {
}
