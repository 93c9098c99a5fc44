package unnamed;

/**
 * The plugin registry's instance of ChatMessageNamecardMsgProcessor.
 */
public class ChatMessageNamecardMsgProcessorImpl implements ChatMessageNamecardMsgProcessor {
}
