package unnamed;

/**
 * The plugin registry's instance of ImChatAddAppFile.
 */
public class ImChatAddAppFileImpl implements ImChatAddAppFile {
}
