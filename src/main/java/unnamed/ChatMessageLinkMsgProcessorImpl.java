package unnamed;

/**
 * The plugin registry's instance of ChatMessageLinkMsgProcessor.
 */
public class ChatMessageLinkMsgProcessorImpl implements ChatMessageLinkMsgProcessor {
}
