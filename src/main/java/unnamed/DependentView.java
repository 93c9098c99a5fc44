package unnamed;

/**
 * The plugin type the plugin registry lists as "dependentView"; the app calls none of its members.
 */
public interface DependentView {
}
