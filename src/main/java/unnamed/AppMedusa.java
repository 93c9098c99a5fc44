package unnamed;

/**
 * The plugin type the plugin registry lists as "appMedusa"; the app calls none of its members.
 */
public interface AppMedusa {
}
