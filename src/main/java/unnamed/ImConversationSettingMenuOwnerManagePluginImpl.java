package unnamed;

/**
 * The plugin registry's instance of ImConversationSettingMenuOwnerManagePlugin.
 */
public class ImConversationSettingMenuOwnerManagePluginImpl implements ImConversationSettingMenuOwnerManagePlugin {
}
