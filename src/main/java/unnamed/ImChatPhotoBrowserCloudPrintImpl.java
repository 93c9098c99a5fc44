package unnamed;

/**
 * The plugin registry's instance of ImChatPhotoBrowserCloudPrint.
 */
public class ImChatPhotoBrowserCloudPrintImpl implements ImChatPhotoBrowserCloudPrint {
}
