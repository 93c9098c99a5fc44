package unnamed;

/**
 * The plugin type the plugin registry lists as "chat_group_announcement_banner_plugin"; the app calls none of its members.
 */
public interface ChatGroupAnnouncementBannerPlugin {
}
