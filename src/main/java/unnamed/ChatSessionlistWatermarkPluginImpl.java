package unnamed;

/**
 * The plugin registry's instance of ChatSessionlistWatermarkPlugin.
 */
public class ChatSessionlistWatermarkPluginImpl implements ChatSessionlistWatermarkPlugin {
}
