package unnamed;

/**
 * The plugin registry's instance of ImChatTaurusPhotoBrowserSave.
 */
public class ImChatTaurusPhotoBrowserSaveImpl implements ImChatTaurusPhotoBrowserSave {
}
