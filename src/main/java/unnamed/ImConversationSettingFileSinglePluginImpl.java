package unnamed;

/**
 * The plugin registry's instance of ImConversationSettingFileSinglePlugin.
 */
public class ImConversationSettingFileSinglePluginImpl implements ImConversationSettingFileSinglePlugin {
}
