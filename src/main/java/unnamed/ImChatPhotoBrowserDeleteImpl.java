package unnamed;

/**
 * The plugin registry's instance of ImChatPhotoBrowserDelete.
 */
public class ImChatPhotoBrowserDeleteImpl implements ImChatPhotoBrowserDelete {
}
