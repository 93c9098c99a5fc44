package unnamed;

/**
 * The plugin registry's instance of ImConversationSettingMenuGroupNamePlugin.
 */
public class ImConversationSettingMenuGroupNamePluginImpl implements ImConversationSettingMenuGroupNamePlugin {
}
