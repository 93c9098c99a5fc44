package unnamed;

/**
 * The plugin registry's instance of ChatMessageAudioMsgProcessor.
 */
public class ChatMessageAudioMsgProcessorImpl implements ChatMessageAudioMsgProcessor {
}
