package unnamed;

/**
 * The plugin type the plugin registry lists as "im_chat_taurus_photo_browser_save"; the app calls none of its members.
 */
public interface ImChatTaurusPhotoBrowserSave {
}
