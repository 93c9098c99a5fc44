package unnamed;

/**
 * The plugin registry's instance of ImChatAddAppFileActionSheet.
 */
public class ImChatAddAppFileActionSheetImpl implements ImChatAddAppFileActionSheet {
}
