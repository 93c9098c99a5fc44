package unnamed;

/**
 * The plugin registry's instance of ExclusiveSdkJsBridgeManager.
 */
public class ExclusiveSdkJsBridgeManagerImpl implements ExclusiveSdkJsBridgeManager {
}
