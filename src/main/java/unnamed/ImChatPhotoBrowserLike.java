package unnamed;

/**
 * The plugin type the plugin registry lists as "im_chat_photo_browser_like"; the app calls none of its members.
 */
public interface ImChatPhotoBrowserLike {
}
