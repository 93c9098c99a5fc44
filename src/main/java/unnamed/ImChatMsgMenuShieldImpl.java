package unnamed;

/**
 * The plugin registry's instance of ImChatMsgMenuShield.
 */
public class ImChatMsgMenuShieldImpl implements ImChatMsgMenuShield {
}
