package unnamed;

/**
 * The plugin registry's instance of ImConversationSettingMenuListPlugin.
 */
public class ImConversationSettingMenuListPluginImpl implements ImConversationSettingMenuListPlugin {
}
