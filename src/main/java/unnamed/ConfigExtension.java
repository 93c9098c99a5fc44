package unnamed;

/**
 * The plugin type the plugin registry lists as "configExtension"; the app calls none of its members.
 */
public interface ConfigExtension {
}
