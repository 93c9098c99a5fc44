package unnamed;

/**
 * The plugin registry's instance of ImChatPhotoBrowserLike.
 */
public class ImChatPhotoBrowserLikeImpl implements ImChatPhotoBrowserLike {
}
