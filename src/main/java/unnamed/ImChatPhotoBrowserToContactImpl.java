package unnamed;

/**
 * The plugin registry's instance of ImChatPhotoBrowserToContact.
 */
public class ImChatPhotoBrowserToContactImpl implements ImChatPhotoBrowserToContact {
}
