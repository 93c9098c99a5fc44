package unnamed;

/**
 * The plugin type the plugin registry lists as "bundle_extensions"; the app calls none of its members.
 */
public interface BundleExtensions {
}
