package unnamed;

/**
 * The plugin registry's instance of ImChatPhotoBrowserSaveToDingDrive.
 */
public class ImChatPhotoBrowserSaveToDingDriveImpl implements ImChatPhotoBrowserSaveToDingDrive {
}
