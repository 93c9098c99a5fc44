package unnamed;

/**
 * The plugin registry's instance of ChatTitleTelMenu.
 */
public class ChatTitleTelMenuImpl implements ChatTitleTelMenu {
}
