package unnamed;

/**
 * The plugin registry's instance of ImCombinedMsgSenderProfilePlugin.
 */
public class ImCombinedMsgSenderProfilePluginImpl implements ImCombinedMsgSenderProfilePlugin {
}
