package unnamed;

/**
 * The plugin registry's instance of TaurusLockActionGroupExtensionPoint.
 */
public class TaurusLockActionGroupExtensionPointImpl implements TaurusLockActionGroupExtensionPoint {
}
