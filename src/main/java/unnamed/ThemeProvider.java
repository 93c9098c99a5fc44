package unnamed;

/**
 * Stores and applies the user's theme setting for ThemeHelper.
 */
public interface ThemeProvider {

    String getTheme();

    void setTheme(String theme);

    void applyTheme();

    void onThemeSaved(String theme);
}
