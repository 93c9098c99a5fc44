package unnamed;

/**
 * The plugin type the plugin registry lists as "session_item_long_click_move_menu_plugin"; the app calls none of its members.
 */
public interface SessionItemLongClickMoveMenuPlugin {
}
