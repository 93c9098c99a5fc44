package unnamed;

/**
 * The plugin type the plugin registry lists as "actionText"; the app calls none of its members.
 */
public interface ActionText {
}
