package unnamed;

/**
 * The plugin registry's instance of ImConversationSettingMenuGroupQrCodePlugin.
 */
public class ImConversationSettingMenuGroupQrCodePluginImpl implements ImConversationSettingMenuGroupQrCodePlugin {
}
