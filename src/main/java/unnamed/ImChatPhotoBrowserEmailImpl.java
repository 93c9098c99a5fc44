package unnamed;

/**
 * The plugin registry's instance of ImChatPhotoBrowserEmail.
 */
public class ImChatPhotoBrowserEmailImpl implements ImChatPhotoBrowserEmail {
}
