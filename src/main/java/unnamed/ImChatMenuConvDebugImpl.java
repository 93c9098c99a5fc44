package unnamed;

/**
 * The plugin registry's instance of ImChatMenuConvDebug.
 */
public class ImChatMenuConvDebugImpl implements ImChatMenuConvDebug {
}
