package unnamed;

/**
 * The plugin type the plugin registry lists as "exclusive_nativeServiceMgr_impl"; the app calls none of its members.
 */
public interface ExclusiveNativeServiceMgr {
}
