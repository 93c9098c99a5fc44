package unnamed;

/**
 * The plugin registry's instance of ChatMessageInteractivecardMsgProcessor.
 */
public class ChatMessageInteractivecardMsgProcessorImpl implements ChatMessageInteractivecardMsgProcessor {
}
