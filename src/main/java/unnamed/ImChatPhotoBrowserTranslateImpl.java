package unnamed;

/**
 * The plugin registry's instance of ImChatPhotoBrowserTranslate.
 */
public class ImChatPhotoBrowserTranslateImpl implements ImChatPhotoBrowserTranslate {
}
