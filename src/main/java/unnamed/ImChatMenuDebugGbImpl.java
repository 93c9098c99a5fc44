package unnamed;

/**
 * The plugin registry's instance of ImChatMenuDebugGb.
 */
public class ImChatMenuDebugGbImpl implements ImChatMenuDebugGb {
}
