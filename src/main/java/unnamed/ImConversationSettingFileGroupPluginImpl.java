package unnamed;

/**
 * The plugin registry's instance of ImConversationSettingFileGroupPlugin.
 */
public class ImConversationSettingFileGroupPluginImpl implements ImConversationSettingFileGroupPlugin {
}
