package unnamed;

/**
 * The plugin type the plugin registry lists as "taurus_lock_action_group_extension_point"; the app calls none of its members.
 */
public interface TaurusLockActionGroupExtensionPoint {
}
