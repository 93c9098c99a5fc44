package unnamed;

/**
 * The plugin registry's instance of ImChatPhotoBrowserForward.
 */
public class ImChatPhotoBrowserForwardImpl implements ImChatPhotoBrowserForward {
}
