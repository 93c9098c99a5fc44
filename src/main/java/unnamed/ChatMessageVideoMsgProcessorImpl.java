package unnamed;

/**
 * The plugin registry's instance of ChatMessageVideoMsgProcessor.
 */
public class ChatMessageVideoMsgProcessorImpl implements ChatMessageVideoMsgProcessor {
}
