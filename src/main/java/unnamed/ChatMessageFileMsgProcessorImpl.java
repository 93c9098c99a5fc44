package unnamed;

/**
 * The plugin registry's instance of ChatMessageFileMsgProcessor.
 */
public class ChatMessageFileMsgProcessorImpl implements ChatMessageFileMsgProcessor {
}
