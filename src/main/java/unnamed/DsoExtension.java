package unnamed;

/**
 * The plugin type the plugin registry lists as "dso"; the app calls none of its members.
 */
public interface DsoExtension {
}
