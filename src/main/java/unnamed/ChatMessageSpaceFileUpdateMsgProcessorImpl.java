package unnamed;

/**
 * The plugin registry's instance of ChatMessageSpaceFileUpdateMsgProcessor.
 */
public class ChatMessageSpaceFileUpdateMsgProcessorImpl implements ChatMessageSpaceFileUpdateMsgProcessor {
}
