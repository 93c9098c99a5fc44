package unnamed;

/**
 * The plugin registry's instance of ChatMessageMergeForwardMsgProcessor.
 */
public class ChatMessageMergeForwardMsgProcessorImpl implements ChatMessageMergeForwardMsgProcessor {
}
