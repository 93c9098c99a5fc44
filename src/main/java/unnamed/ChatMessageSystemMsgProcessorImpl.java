package unnamed;

/**
 * The plugin registry's instance of ChatMessageSystemMsgProcessor.
 */
public class ChatMessageSystemMsgProcessorImpl implements ChatMessageSystemMsgProcessor {
}
