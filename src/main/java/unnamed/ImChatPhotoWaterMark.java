package unnamed;

/**
 * The plugin type the plugin registry lists as "im_chat_photo_water_mark"; the app calls none of its members.
 */
public interface ImChatPhotoWaterMark {
}
