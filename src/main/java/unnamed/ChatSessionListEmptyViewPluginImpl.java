package unnamed;

/**
 * The plugin registry's instance of ChatSessionListEmptyViewPlugin.
 */
public class ChatSessionListEmptyViewPluginImpl implements ChatSessionListEmptyViewPlugin {
}
