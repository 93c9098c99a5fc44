package unnamed;

/**
 * The plugin registry's instance of ImChatAddAppExternal.
 */
public class ImChatAddAppExternalImpl implements ImChatAddAppExternal {
}
