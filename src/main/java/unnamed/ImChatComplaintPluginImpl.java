package unnamed;

/**
 * The plugin registry's instance of ImChatComplaintPlugin.
 */
public class ImChatComplaintPluginImpl implements ImChatComplaintPlugin {
}
