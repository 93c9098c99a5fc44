package unnamed;

/**
 * Process-wide settings of the UI kit: bottom dialogs drop their views and listeners when destroyed.
 */
public final class UiSettings {

    private static final UiSettings INSTANCE = new UiSettings();

    public static UiSettings getInstance() {
        return INSTANCE;
    }

    public boolean shouldReleaseOnDestroy() {
        return true;
    }
}
