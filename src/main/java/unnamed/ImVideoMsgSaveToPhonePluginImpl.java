package unnamed;

/**
 * The plugin registry's instance of ImVideoMsgSaveToPhonePlugin.
 */
public class ImVideoMsgSaveToPhonePluginImpl implements ImVideoMsgSaveToPhonePlugin {
}
