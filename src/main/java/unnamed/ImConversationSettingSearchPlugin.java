package unnamed;

/**
 * The plugin type the plugin registry lists as "im_conversationSetting_search_plugin"; the app calls none of its members.
 */
public interface ImConversationSettingSearchPlugin {
}
