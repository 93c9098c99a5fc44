package unnamed;

/**
 * The plugin registry's instance of ImChatPhotoBrowserToMyself.
 */
public class ImChatPhotoBrowserToMyselfImpl implements ImChatPhotoBrowserToMyself {
}
