/*
 * Turns dimension resource ids into pixel sizes for a tab bar, reading them through ResourceHelper
 * on every call rather than caching pixels.
 */
package unnamed;

/**
 * The tab size of the given dimensions; without arguments the normal tab bar.
 */
public class DefaultTabSize implements TabSize {

    private final int textSizeRes;
    private final int heightRes;
    private final boolean bold;

    /**
     * The normal tab bar uses the subhead text size, a 44dp height and regular weight.
     */
    public DefaultTabSize() {
        this(UiResources.dimen.ui_common_subhead_text_size, UiResources.dimen.dp44, false);
    }

    public DefaultTabSize(int textSizeRes, int heightRes, boolean bold) {
        this.textSizeRes = textSizeRes;
        this.heightRes = heightRes;
        this.bold = bold;
    }

    @Override
    public int getTextSize() {
        return ResourceHelper.getDimensionPixelSize(textSizeRes);
    }

    /**
     * The icon is sized from the text size resource, so icon and text get the same pixel size.
     */
    @Override
    public int getIconSize() {
        return ResourceHelper.getDimensionPixelSize(textSizeRes);
    }

    @Override
    public boolean isBold() {
        return bold;
    }

    @Override
    public int getHeight() {
        return ResourceHelper.getDimensionPixelSize(heightRes);
    }
}
