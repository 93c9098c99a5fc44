package unnamed;

/**
 * The plugin type the plugin registry lists as "json"; the app calls none of its members.
 */
public interface JsonExtension {
}
