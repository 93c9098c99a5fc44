package unnamed;

/**
 * The plugin registry's instance of SessionItemLongClickRemoveMenuPlugin.
 */
public class SessionItemLongClickRemoveMenuPluginImpl implements SessionItemLongClickRemoveMenuPlugin {
}
