package unnamed;

/**
 * The plugin registry's instance of ChatGroupAnnouncementBannerPlugin.
 */
public class ChatGroupAnnouncementBannerPluginImpl implements ChatGroupAnnouncementBannerPlugin {
}
