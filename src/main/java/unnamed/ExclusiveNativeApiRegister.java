package unnamed;

/**
 * The plugin type the plugin registry lists as "exclusive_nativeApi_register"; the app calls none of its members.
 */
public interface ExclusiveNativeApiRegister {
}
