package unnamed;

/**
 * The plugin registry's instance of ChatMessageTextMsgProcessor.
 */
public class ChatMessageTextMsgProcessorImpl implements ChatMessageTextMsgProcessor {
}
