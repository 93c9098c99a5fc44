package unnamed;

/**
 * The plugin registry's instance of ImChatPhotoBrowserFavorite.
 */
public class ImChatPhotoBrowserFavoriteImpl implements ImChatPhotoBrowserFavorite {
}
