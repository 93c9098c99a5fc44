package unnamed;

/**
 * The plugin registry's instance of ChatMessageDingMsgProcessor.
 */
public class ChatMessageDingMsgProcessorImpl implements ChatMessageDingMsgProcessor {
}
