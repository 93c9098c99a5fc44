package unnamed;

/**
 * The plugin type the plugin registry lists as "im_conversationSetting_menu_sticky_plugin"; the app calls none of its members.
 */
public interface ImConversationSettingMenuStickyPlugin {
}
