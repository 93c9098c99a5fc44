package unnamed;

/**
 * The plugin registry's instance of ChatMessageSpaceFileMsgProcessor.
 */
public class ChatMessageSpaceFileMsgProcessorImpl implements ChatMessageSpaceFileMsgProcessor {
}
