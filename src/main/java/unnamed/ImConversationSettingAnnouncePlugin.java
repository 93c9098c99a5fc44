package unnamed;

/**
 * The plugin type the plugin registry lists as "im_conversationSetting_announce_plugin"; the app calls none of its members.
 */
public interface ImConversationSettingAnnouncePlugin {
}
