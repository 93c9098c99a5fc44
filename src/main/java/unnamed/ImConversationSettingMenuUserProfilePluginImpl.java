package unnamed;

/**
 * The plugin registry's instance of ImConversationSettingMenuUserProfilePlugin.
 */
public class ImConversationSettingMenuUserProfilePluginImpl implements ImConversationSettingMenuUserProfilePlugin {
}
