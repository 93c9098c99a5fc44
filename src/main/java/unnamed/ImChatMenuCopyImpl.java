package unnamed;

/**
 * The plugin registry's instance of ImChatMenuCopy.
 */
public class ImChatMenuCopyImpl implements ImChatMenuCopy {
}
