package unnamed;

/**
 * The plugin registry's instance of ImConversationSettingAnnouncePlugin.
 */
public class ImConversationSettingAnnouncePluginImpl implements ImConversationSettingAnnouncePlugin {
}
