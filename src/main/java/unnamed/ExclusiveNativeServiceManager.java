package unnamed;

/**
 * The plugin type the plugin registry lists as "exclusive_nativeService_manager"; the app calls none of its members.
 */
public interface ExclusiveNativeServiceManager {
}
