package unnamed;

/**
 * The plugin registry's instance of ChatTitleSettingMenu.
 */
public class ChatTitleSettingMenuImpl implements ChatTitleSettingMenu {
}
