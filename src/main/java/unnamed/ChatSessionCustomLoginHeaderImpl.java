package unnamed;

/**
 * The plugin registry's instance of ChatSessionCustomLoginHeader.
 */
public class ChatSessionCustomLoginHeaderImpl implements ChatSessionCustomLoginHeader {
}
