package unnamed;

/**
 * The plugin registry's instance of ExclusiveNativeServiceManager.
 */
public class ExclusiveNativeServiceManagerImpl implements ExclusiveNativeServiceManager {
}
