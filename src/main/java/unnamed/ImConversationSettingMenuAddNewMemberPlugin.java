package unnamed;

/**
 * The plugin type the plugin registry lists as "im_conversationSetting_menu_add_new_member_plugin"; the app calls none of its members.
 */
public interface ImConversationSettingMenuAddNewMemberPlugin {
}
