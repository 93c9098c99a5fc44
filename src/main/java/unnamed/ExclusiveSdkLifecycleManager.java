package unnamed;

/**
 * The plugin type the plugin registry lists as "exclusiveSdk_lifecycle_manager"; the app calls none of its members.
 */
public interface ExclusiveSdkLifecycleManager {
}
