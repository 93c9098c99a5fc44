package unnamed;

/**
 * The plugin registry's instance of ChatMessageCallResultMsgProcessor.
 */
public class ChatMessageCallResultMsgProcessorImpl implements ChatMessageCallResultMsgProcessor {
}
