package unnamed;

/**
 * The plugin registry's instance of ImConversationSettingMenuAddNewMemberPlugin.
 */
public class ImConversationSettingMenuAddNewMemberPluginImpl implements ImConversationSettingMenuAddNewMemberPlugin {
}
