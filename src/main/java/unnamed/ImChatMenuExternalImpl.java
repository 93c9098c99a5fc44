package unnamed;

/**
 * The plugin registry's instance of ImChatMenuExternal.
 */
public class ImChatMenuExternalImpl implements ImChatMenuExternal {
}
