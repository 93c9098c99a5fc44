package unnamed;

/**
 * The plugin registry's instance of SessionItemLongClickClearBurnChatMenuPlugin.
 */
public class SessionItemLongClickClearBurnChatMenuPluginImpl implements SessionItemLongClickClearBurnChatMenuPlugin {
}
