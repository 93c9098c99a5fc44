package unnamed;

/**
 * The plugin type the plugin registry lists as "actionView"; the app calls none of its members.
 */
public interface ActionView {
}
