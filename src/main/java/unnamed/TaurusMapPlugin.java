package unnamed;

/**
 * The plugin type the plugin registry lists as "taurus_map_plugin"; the app calls none of its members.
 */
public interface TaurusMapPlugin {
}
