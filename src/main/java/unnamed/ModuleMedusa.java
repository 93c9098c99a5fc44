package unnamed;

/**
 * The plugin type the plugin registry lists as "moduleMedusa"; the app calls none of its members.
 */
public interface ModuleMedusa {
}
