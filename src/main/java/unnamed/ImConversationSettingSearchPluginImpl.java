package unnamed;

/**
 * The plugin registry's instance of ImConversationSettingSearchPlugin.
 */
public class ImConversationSettingSearchPluginImpl implements ImConversationSettingSearchPlugin {
}
