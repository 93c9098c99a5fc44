package unnamed;

/**
 * The plugin registry's instance of ImChatPhotoBrowserQrScan.
 */
public class ImChatPhotoBrowserQrScanImpl implements ImChatPhotoBrowserQrScan {
}
