package unnamed;

/**
 * An item of a dialog list: id, text, options and its active/enabled state.
 */
public interface DialogItem {

    long getId();

    DialogItem setId(long id);

    DialogItem setText(String text);

    DialogItem setText(int text);

    DialogItem setActive(boolean active);

    DialogItem setEnabled(boolean enabled);

    DialogItem setOptions(DialogItemOptions options);
}
