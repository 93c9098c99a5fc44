package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Typeface;

/**
 * A tab of the tab bars: its title, icon glyph, sizes, typeface, background and colours; the
 * selected tab takes the pressed/enabled colours (or the skin override), the others the default.
 */
public interface TabItem {

    void setTextColorOverride(ColorStateList stateList);

    void applyTextColor();

    void resetDefaultTextColor();

    void setTitle(CharSequence text);

    void setIconText(String icon);

    void setTextSizes(int titleSize, int iconSize);

    void setBackgroundRes(int resId);

    void applyTypeface(Typeface typeface);
}
