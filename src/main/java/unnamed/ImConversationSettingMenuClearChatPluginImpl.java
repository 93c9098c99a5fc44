package unnamed;

/**
 * The plugin registry's instance of ImConversationSettingMenuClearChatPlugin.
 */
public class ImConversationSettingMenuClearChatPluginImpl implements ImConversationSettingMenuClearChatPlugin {
}
