package unnamed;

/**
 * The plugin registry's instance of ImConversationSettingMenuDisbandPlugin.
 */
public class ImConversationSettingMenuDisbandPluginImpl implements ImConversationSettingMenuDisbandPlugin {
}
