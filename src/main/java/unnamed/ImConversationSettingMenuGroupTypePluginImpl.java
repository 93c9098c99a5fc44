package unnamed;

/**
 * The plugin registry's instance of ImConversationSettingMenuGroupTypePlugin.
 */
public class ImConversationSettingMenuGroupTypePluginImpl implements ImConversationSettingMenuGroupTypePlugin {
}
