package unnamed;

/**
 * The plugin registry's instance of ImChatPhotoBrowserEdit.
 */
public class ImChatPhotoBrowserEditImpl implements ImChatPhotoBrowserEdit {
}
