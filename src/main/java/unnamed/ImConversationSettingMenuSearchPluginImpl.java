package unnamed;

/**
 * The plugin registry's instance of ImConversationSettingMenuSearchPlugin.
 */
public class ImConversationSettingMenuSearchPluginImpl implements ImConversationSettingMenuSearchPlugin {
}
