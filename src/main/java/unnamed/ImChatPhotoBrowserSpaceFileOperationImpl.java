package unnamed;

/**
 * The plugin registry's instance of ImChatPhotoBrowserSpaceFileOperation.
 */
public class ImChatPhotoBrowserSpaceFileOperationImpl implements ImChatPhotoBrowserSpaceFileOperation {
}
