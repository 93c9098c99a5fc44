package unnamed;

/**
 * The plugin registry's instance of ImConversationSettingMenuClearPlugin.
 */
public class ImConversationSettingMenuClearPluginImpl implements ImConversationSettingMenuClearPlugin {
}
