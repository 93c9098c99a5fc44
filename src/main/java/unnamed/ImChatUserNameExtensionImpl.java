package unnamed;

/**
 * The plugin registry's instance of ImChatUserNameExtension.
 */
public class ImChatUserNameExtensionImpl implements ImChatUserNameExtension {
}
