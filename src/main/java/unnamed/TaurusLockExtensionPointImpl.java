package unnamed;

/**
 * The plugin registry's instance of TaurusLockExtensionPoint.
 */
public class TaurusLockExtensionPointImpl implements TaurusLockExtensionPoint {
}
