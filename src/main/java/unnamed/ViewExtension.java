package unnamed;

/**
 * The plugin type the plugin registry lists as "view"; the app calls none of its members.
 */
public interface ViewExtension {
}
