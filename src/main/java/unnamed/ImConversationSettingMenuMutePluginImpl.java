package unnamed;

/**
 * The plugin registry's instance of ImConversationSettingMenuMutePlugin.
 */
public class ImConversationSettingMenuMutePluginImpl implements ImConversationSettingMenuMutePlugin {
}
