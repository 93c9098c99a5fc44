package unnamed;

/**
 * The plugin registry's instance of ImChatPhotoBrowserNavigate.
 */
public class ImChatPhotoBrowserNavigateImpl implements ImChatPhotoBrowserNavigate {
}
