package unnamed;

/**
 * The plugin type the plugin registry lists as "exclusive_taurusNativeService_factory"; the app calls none of its members.
 */
public interface TaurusNativeServiceFactory {
}
