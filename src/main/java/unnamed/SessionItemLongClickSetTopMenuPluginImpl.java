package unnamed;

/**
 * The plugin registry's instance of SessionItemLongClickSetTopMenuPlugin.
 */
public class SessionItemLongClickSetTopMenuPluginImpl implements SessionItemLongClickSetTopMenuPlugin {
}
