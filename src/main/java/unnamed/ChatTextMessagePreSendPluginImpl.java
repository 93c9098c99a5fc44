package unnamed;

/**
 * The plugin registry's instance of ChatTextMessagePreSendPlugin.
 */
public class ChatTextMessagePreSendPluginImpl implements ChatTextMessagePreSendPlugin {
}
