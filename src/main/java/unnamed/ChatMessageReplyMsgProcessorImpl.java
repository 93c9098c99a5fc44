package unnamed;

/**
 * The plugin registry's instance of ChatMessageReplyMsgProcessor.
 */
public class ChatMessageReplyMsgProcessorImpl implements ChatMessageReplyMsgProcessor {
}
