package unnamed;

/**
 * The plugin registry's instance of ImConversationSettingMenuStickyPlugin.
 */
public class ImConversationSettingMenuStickyPluginImpl implements ImConversationSettingMenuStickyPlugin {
}
