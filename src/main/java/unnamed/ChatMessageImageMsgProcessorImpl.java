package unnamed;

/**
 * The plugin registry's instance of ChatMessageImageMsgProcessor.
 */
public class ChatMessageImageMsgProcessorImpl implements ChatMessageImageMsgProcessor {
}
