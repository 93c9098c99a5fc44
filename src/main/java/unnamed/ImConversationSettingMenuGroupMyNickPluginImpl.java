package unnamed;

/**
 * The plugin registry's instance of ImConversationSettingMenuGroupMyNickPlugin.
 */
public class ImConversationSettingMenuGroupMyNickPluginImpl implements ImConversationSettingMenuGroupMyNickPlugin {
}
