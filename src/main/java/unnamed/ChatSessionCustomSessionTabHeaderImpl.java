package unnamed;

/**
 * The plugin registry's instance of ChatSessionCustomSessionTabHeader.
 */
public class ChatSessionCustomSessionTabHeaderImpl implements ChatSessionCustomSessionTabHeader {
}
