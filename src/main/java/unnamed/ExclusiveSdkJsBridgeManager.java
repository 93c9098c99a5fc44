package unnamed;

/**
 * The plugin type the plugin registry lists as "exclusiveSdk_jsBridge_manager"; the app calls none of its members.
 */
public interface ExclusiveSdkJsBridgeManager {
}
