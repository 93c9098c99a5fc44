package unnamed;

/**
 * Sizes of a tab bar in pixels: title text, icon, bar height, and whether titles are bold.
 */
public interface TabSize {

    int getTextSize();

    int getIconSize();

    boolean isBold();

    int getHeight();
}
