package unnamed;

/**
 * The plugin registry's instance of SessionItemLongClickMoveMenuPlugin.
 */
public class SessionItemLongClickMoveMenuPluginImpl implements SessionItemLongClickMoveMenuPlugin {
}
