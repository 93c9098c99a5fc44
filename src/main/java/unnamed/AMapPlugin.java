package unnamed;

/**
 * The plugin type the plugin registry lists as "AMapPluginImpl"; the app calls none of its members.
 */
public interface AMapPlugin {
}
