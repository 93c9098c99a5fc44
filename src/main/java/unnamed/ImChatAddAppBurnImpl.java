package unnamed;

/**
 * The plugin registry's instance of ImChatAddAppBurn.
 */
public class ImChatAddAppBurnImpl implements ImChatAddAppBurn {
}
