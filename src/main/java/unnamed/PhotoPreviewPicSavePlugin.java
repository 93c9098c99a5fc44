package unnamed;

/**
 * The plugin type the plugin registry lists as "photo_preview_pic_save_plugin"; the app calls none of its members.
 */
public interface PhotoPreviewPicSavePlugin {
}
