package unnamed;

/**
 * The plugin type the plugin registry lists as "im_conversationSetting_menu_disband_group_plugin"; the app calls none of its members.
 */
public interface ImConversationSettingMenuDisbandGroupPlugin {
}
