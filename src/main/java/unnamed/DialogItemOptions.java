package unnamed;

/**
 * The look of a dialog list item: the icon-font glyph shown before its text, if any.
 */
public interface DialogItemOptions {

    String getIconText();
}
