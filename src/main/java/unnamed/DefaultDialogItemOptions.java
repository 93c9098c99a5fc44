package unnamed;

/**
 * Item options with no icon.
 */
public class DefaultDialogItemOptions implements DialogItemOptions {

    @Override
    public String getIconText() {
        return null;
    }
}
