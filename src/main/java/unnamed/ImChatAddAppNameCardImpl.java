package unnamed;

/**
 * The plugin registry's instance of ImChatAddAppNameCard.
 */
public class ImChatAddAppNameCardImpl implements ImChatAddAppNameCard {
}
