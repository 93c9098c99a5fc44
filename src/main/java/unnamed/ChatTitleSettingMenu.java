package unnamed;

/**
 * The plugin type the plugin registry lists as "chat_title_setting_menu"; the app calls none of its members.
 */
public interface ChatTitleSettingMenu {
}
