package unnamed;

/**
 * The plugin registry's instance of ChatMessageGeoMsgProcessor.
 */
public class ChatMessageGeoMsgProcessorImpl implements ChatMessageGeoMsgProcessor {
}
