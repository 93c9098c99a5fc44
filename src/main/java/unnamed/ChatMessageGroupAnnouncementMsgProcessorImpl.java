package unnamed;

/**
 * The plugin registry's instance of ChatMessageGroupAnnouncementMsgProcessor.
 */
public class ChatMessageGroupAnnouncementMsgProcessorImpl implements ChatMessageGroupAnnouncementMsgProcessor {
}
