package unnamed;

/**
 * The plugin type the plugin registry lists as "exclusiveSdk_openJsService"; the app calls none of its members.
 */
public interface ExclusiveSdkOpenJsService {
}
