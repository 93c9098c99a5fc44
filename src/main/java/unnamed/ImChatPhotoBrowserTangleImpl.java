package unnamed;

/**
 * The plugin registry's instance of ImChatPhotoBrowserTangle.
 */
public class ImChatPhotoBrowserTangleImpl implements ImChatPhotoBrowserTangle {
}
