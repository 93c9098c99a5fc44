package unnamed;

/**
 * The plugin registry's instance of ImConversationSettingMenuDisbandGroupPlugin.
 */
public class ImConversationSettingMenuDisbandGroupPluginImpl implements ImConversationSettingMenuDisbandGroupPlugin {
}
