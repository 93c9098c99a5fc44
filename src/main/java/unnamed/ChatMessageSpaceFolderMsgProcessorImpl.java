package unnamed;

/**
 * The plugin registry's instance of ChatMessageSpaceFolderMsgProcessor.
 */
public class ChatMessageSpaceFolderMsgProcessorImpl implements ChatMessageSpaceFolderMsgProcessor {
}
