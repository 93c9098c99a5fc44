package unnamed;

/**
 * The plugin type the plugin registry lists as "session_item_long_click_nav_settings_menu_plugin"; the app calls none of its members.
 */
public interface SessionItemLongClickNavSettingsMenuPlugin {
}
