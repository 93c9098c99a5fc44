package unnamed;

/**
 * The plugin registry's instance of ImChatPhotoBrowserComments.
 */
public class ImChatPhotoBrowserCommentsImpl implements ImChatPhotoBrowserComments {
}
