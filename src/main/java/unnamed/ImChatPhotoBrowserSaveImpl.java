package unnamed;

/**
 * The plugin registry's instance of ImChatPhotoBrowserSave.
 */
public class ImChatPhotoBrowserSaveImpl implements ImChatPhotoBrowserSave {
}
