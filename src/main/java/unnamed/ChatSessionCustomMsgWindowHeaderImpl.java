package unnamed;

/**
 * The plugin registry's instance of ChatSessionCustomMsgWindowHeader.
 */
public class ChatSessionCustomMsgWindowHeaderImpl implements ChatSessionCustomMsgWindowHeader {
}
