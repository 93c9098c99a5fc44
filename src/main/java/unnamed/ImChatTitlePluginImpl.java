package unnamed;

/**
 * The plugin registry's instance of ImChatTitlePlugin.
 */
public class ImChatTitlePluginImpl implements ImChatTitlePlugin {
}
