package unnamed;

/**
 * The plugin registry's instance of ChatSessionStickyHeaderInHeaders.
 */
public class ChatSessionStickyHeaderInHeadersImpl implements ChatSessionStickyHeaderInHeaders {
}
