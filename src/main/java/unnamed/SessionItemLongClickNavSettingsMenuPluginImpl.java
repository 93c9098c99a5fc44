package unnamed;

/**
 * The plugin registry's instance of SessionItemLongClickNavSettingsMenuPlugin.
 */
public class SessionItemLongClickNavSettingsMenuPluginImpl implements SessionItemLongClickNavSettingsMenuPlugin {
}
