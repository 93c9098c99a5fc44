package unnamed;

/**
 * The plugin registry's instance of ChatSystemTipsMessagePlugin.
 */
public class ChatSystemTipsMessagePluginImpl implements ChatSystemTipsMessagePlugin {
}
