package unnamed;

/**
 * The plugin registry's instance of ImConversationSettingMenuQuitGroupPlugin.
 */
public class ImConversationSettingMenuQuitGroupPluginImpl implements ImConversationSettingMenuQuitGroupPlugin {
}
