package unnamed;

/**
 * The plugin registry's instance of ExclusiveSdkLifecycleManager.
 */
public class ExclusiveSdkLifecycleManagerImpl implements ExclusiveSdkLifecycleManager {
}
