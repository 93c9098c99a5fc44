package unnamed;

/**
 * The plugin registry's instance of ImConversationSettingMenuGroupIdPlugin.
 */
public class ImConversationSettingMenuGroupIdPluginImpl implements ImConversationSettingMenuGroupIdPlugin {
}
