package unnamed;

/**
 * The plugin registry's instance of ChatSessionCustomCommonHeader.
 */
public class ChatSessionCustomCommonHeaderImpl implements ChatSessionCustomCommonHeader {
}
