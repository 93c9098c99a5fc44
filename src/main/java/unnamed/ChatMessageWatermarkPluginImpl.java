package unnamed;

/**
 * The plugin registry's instance of ChatMessageWatermarkPlugin.
 */
public class ChatMessageWatermarkPluginImpl implements ChatMessageWatermarkPlugin {
}
